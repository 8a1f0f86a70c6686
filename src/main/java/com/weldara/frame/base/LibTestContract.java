/*
 * Groups a sample login contract's view, model and presenter interfaces; being package-private,
 * they are usable only inside this package.
 */
package com.weldara.frame.base;

/**
 * 原则  建议此类只创建 自己的类继承此类使用
 */
public class LibTestContract {

    interface View extends LibBaseView {
        void loginSuccess(String msg);
    }

    interface Model extends LibBaseModel {
        //添加一个自己需要的回调方法
        void login(String account, String password, String code, ResponseCallback<String> responseCallback);
    }

    interface Presenter {
        void login(String account, String password, String code, ResponseCallback<String> responseCallback);
    }

}
