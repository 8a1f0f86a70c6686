/*
 * Bottom-anchored dialog that lists share channels in a grid. The constructor builds the window
 * and wires the grid to a SharGridAdapter, with this class as the click listener. show stores the
 * title, content, link and image and then displays the dialog. The base initShareData leaves the
 * grid empty and the base onItemClick only dismisses, so channels and actions come from subclasses
 * through the protected list, adapter and stored fields.
 */
package com.weldara.frame.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.weldara.frame.R;
import com.weldara.frame.adapter.SharGridAdapter;
import com.weldara.frame.data.bean.ShareBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享对话框：底部弹出的渠道宫格；渠道（initShareData）与选中后的处理（onItemClick）由子类给出
 */
public class LibDialogShare extends Dialog implements AdapterView.OnItemClickListener {
    protected Activity activity;
    protected String title;
    protected String content;
    protected String url;
    protected String imageUrl;
    protected List<ShareBean> list = new ArrayList<>();
    protected SharGridAdapter adapter;

    public LibDialogShare(Activity activity) {
        super(activity);
        this.activity = activity;
        // The window feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lib_dialog_share);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width and content height, together with bottom gravity, make the dialog sit along
        // the bottom edge of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adapter = new SharGridAdapter(activity);
        GridView gridView = findViewById(R.id.lib_gv_share);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        // Cancel only closes the dialog; the stored share data stays until the next show replaces
        // it.
        findViewById(R.id.lib_tv_share_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * 显示对话框
     *
     * @param title    标题
     * @param content  描述
     * @param url      链接
     * @param imageUrl 图片地址
     */
    public void show(String title, String content, String url, String imageUrl) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
        show();
    }

    /**
     * 渠道列表由子类（DialogShare）填入
     */
    public void initShareData() {
    }

    /**
     * 选中渠道后的处理由子类（DialogShare）完成，这里只关闭对话框
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dismiss();
    }
}
