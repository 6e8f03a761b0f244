/*
 * Shows a bottom-anchored sheet offering to navigate to a stored address and its coordinates in
 * one of two external map apps, or to cancel. The constructor sets the layout, binds views, stores
 * the destination and sizes the window before wiring the three buttons to onClick. Each map option
 * first asks MapNavigator whether that app is installed. If it is, the option opens the app with
 * latitude, longitude and address and closes the sheet. If not, it shows a toast and keeps the
 * sheet open so the other option can still be chosen.
 */
package com.valrevo.educlient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.educlient.R;
import com.valrevo.educlient.utils.MapNavigator;
import com.valrevo.educlient.utils.MessageUtils;

public class ChooseMapDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_go_baidu_map)
    TextView tv_go_baidu_map;

    @BindView(R.id.tv_go_gaode_map)
    TextView tv_go_gaode_map;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    private Context context;
    private String address;
    /**
     * Passed unchanged to MapNavigator together with the address.
     */
    private double latitude,longitude;

    public ChooseMapDialog(@NonNull Context context, int themeResId,String address,double latitude,double longitude) {
        super(context, themeResId);

        // Must come before setContentView, because window features cannot be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // dialog无边距，无菜单
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 添加布局资源
        setContentView(R.layout.dialog_choose_map);
        // Binding runs after the content is set so the three required button ids can be found.
        ButterKnife.bind(this);

        this.context = context;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        // 添加动画
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // 设置宽度
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置位置
        layoutParams.gravity = Gravity.BOTTOM;
        // Applies the full width, wrapped height and bottom gravity set just above.
        onWindowAttributesChanged(layoutParams);
        setupListeners();
    }

    private void setupListeners(){
        tv_go_baidu_map.setOnClickListener(this);
        tv_go_gaode_map.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_go_baidu_map:
                // The install check comes first, so an app that is missing produces a toast
                // instead of an open call.
                if (MapNavigator.isBaiduMapInstalled(context)) {
                    MapNavigator.openBaiduMap(context, latitude, longitude, address);
                    dismiss();
                } else {
                    MessageUtils.showToast(context, "请先安装百度地图");
                }
                break;

            case R.id.tv_go_gaode_map:
                if (MapNavigator.isGaodeMapInstalled(context)) {
                    MapNavigator.openGaodeMap(context, latitude, longitude, address);
                    dismiss();
                } else {
                    MessageUtils.showToast(context, "请先安装高德地图");
                }
                break;

            // Cancel closes the sheet without opening any app.
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }



}
