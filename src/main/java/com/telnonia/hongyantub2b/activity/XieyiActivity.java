/*
 * Shows either the user agreement or the privacy policy, chosen by the intent's "type" extra: it
 * sets the matching title and fills a text view with a text file read from assets. getLayoutView
 * inflates and binds the views and sizes a status-bar spacer. initData uses the views bound there,
 * so it needs that binding done first.
 */
package com.telnonia.hongyantub2b.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * 协议 或 隐私  显示界面
 */
public class XieyiActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void initData() {
        Intent intent = getIntent();
        // type defaults to 1, the user agreement; every other value selects the privacy policy,
        // both for the title here and for the asset file name below.
        type = intent.getIntExtra("type", 1);

        if (type == 1) {
            tvTitle.setText(getString(R.string.yhxy));
        } else {
            tvTitle.setText(getString(R.string.yszc));
        }

        String s = loadAgreementText();
        tvContent.setText(s);
    }

    int type;

    private String loadAgreementText() {

        String fileName = "";
        if (type == 1) {
            fileName = "yhxy.txt";
        } else {
            fileName = "ysxy.txt";
        }
        String message = "";
        try {
            //获得输入流
            InputStream inputStream = getAssets().open(fileName);
            //获得输入流中的字节个数
            int size = inputStream.available();

            // The buffer is sized from available() and filled by one read call; the bytes become
            // text using the platform default charset.
            byte[] buffer = new byte[size];
            //将字节存入缓冲区当中
            inputStream.read(buffer);
            //关闭输入流
            inputStream.close();


            //将字节数组转换为字符串
            message = new String(buffer);

        } catch (IOException e) {
            // On a read failure the stack trace is printed and the empty message is returned, so
            // the content view stays blank.
            e.printStackTrace();
        }

        return message;
    }

    @Override
    public View getLayoutView() {
        View view = View.inflate(this, R.layout.activity_xieyi, null);
        ButterKnife.bind(this, view);


        // The spacer is shown only on API 19 and up. There its height is set to the status bar
        // height so the content starts below the bar.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams(); //取状态栏占位控件当前的布局参数
            linearParams.height = getStatusBarHeight();// 控件的高设为状态栏高度

            mLlStatusBar.setLayoutParams(linearParams); //使设置好的布局参数应用到状态栏占位控件上
        }
        return view;
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
