/*
 * Shows the signed-in user's browsing footprints of organizations and courses, grouped by day in
 * an expandable list, with a manage mode for bulk collecting or deleting them. refreshFootPrints
 * loads records from the local store, buckets them by group title and sorts the days and their
 * items. It then either builds the adapter at once or, when location permission is held and WiFi
 * is connected, waits for requestLocation's callback so organization rows can show a distance. The
 * groups list is the adapter's data. Each item's select flag and selectedFootPrints are kept in
 * step by the click handlers, while group and select-all flags are recomputed from the item flags
 * as rows are drawn. Deletes go to LitePal and then to the in-memory groups; collects go to the
 * server as one POST.
 */
package com.valrevo.educlient.activity.mine;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.activity.home.course.HomeCourseDetailActivity;
import com.valrevo.educlient.activity.organization.OrganizationDetailActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.HttpBaseBean;
import com.valrevo.educlient.bean.mine.FootPrintData;
import com.valrevo.educlient.bean.mine.MyFootPrintGroup;
import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.FootPrintCache;
import com.valrevo.educlient.utils.LocationHelper;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

import org.litepal.LitePal;

/**
 * 我的足迹
 */

public class MyFootPrintActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_common_text)
    TextView tv_common_text;
    @BindView(R.id.elv_list_view)
    ExpandableListView elv_list_view;
    @BindView(R.id.ll_empty_layout)
    LinearLayout ll_empty_layout;
    @BindView(R.id.rl_bottom_layout)
    RelativeLayout rl_bottom_layout;
    @BindView(R.id.ll_select_layout)
    LinearLayout ll_select_layout;
    @BindView(R.id.iv_all_select)
    ImageView iv_all_select;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    /**
     * Raw records for the current user as returned by the cache, reloaded on every refresh.
     */
    private List<FootPrintData> footPrintList;
    /**
     * Maps a group title to all its records. As a HashMap its iteration order carries no date
     * order, which is why the groups built from it are sorted afterwards.
     */
    private Map<String, List<FootPrintData>> groupedFootPrints;
    /**
     * Items chosen in manage mode. Every handler that changes an item's select flag also adds or
     * removes it here, using contains checks so an item is never added twice.
     */
    private List<FootPrintData> selectedFootPrints = new ArrayList<>();
    private FootPrintCache footPrintStore = new FootPrintCache();
    /**
     * Data source read by the adapter on every call: one entry per group title, each holding that
     * day's records. Deletes and selection changes mutate it in place and then notify the adapter.
     */
    private List<MyFootPrintGroup> groups = new ArrayList<>();
    private FootAdapter adapter;
    /**
     * Used both to recognise today's group title and to compare the stored location-permission
     * date, so both sides are strings in yyyy-MM-dd form.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Device position from the last location fix. It is read only when locationReady is true.
     */
    private double latitude;
    private double longitude;
    /**
     * The device's adcode rounded down to a multiple of 100. It is compared against each
     * organization's rounded city code to decide whether a distance is shown.
     */
    private String cityCode;
    private String adcode;   // 城市code
    private String chosenCityCode;   // 定位失败城市code
    private LocationHelper locationHelper;
    /**
     * True when every day is selected. It is flipped by the select-all button and recomputed by
     * updateAllSelectState each time a child row is drawn.
     */
    private boolean allSelected = false;
    /**
     * Static, so it can be set without an instance of this screen. onResume consumes it and
     * reloads once.
     */
    public static boolean isRefresh = false; // 是否刷新数据
    /**
     * Gates the distance text on organization rows. It is false whenever location is not requested
     * or the callback gets an empty adcode.
     */
    private boolean locationReady;    // 定位是否成功
    private Typeface dinTypeface;   // Din字体

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_foot_print;
    }

    @Override
    protected void initData() {
        iv_common_back.setOnClickListener(this);
        tv_common_text.setOnClickListener(this);
        ll_select_layout.setOnClickListener(this);
        tv_collect.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        dinTypeface = Typeface.createFromAsset(getResources().getAssets(),"fonnts/DIN-Bold.otf");   // 获取Din字体
        tv_common_text.setText("管理");
        tv_common_title.setText("我的足迹");
        // The saved city choice only matters in the location callback: it decides whether an empty
        // adcode shows a failure toast.
        chosenCityCode = SpUtils.getString2(this,"chooseCityCode",null);
        refreshFootPrints();
    }

    /**
     * 在onResume() 方法中检测是否刷新
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so one request causes exactly one reload.
        if (isRefresh) {
            isRefresh = false;
            refreshFootPrints();
        }
    }

    @Override
    protected void onDestroy() {
        // The location callback nulls the helper after its first fix, so this only stops a request
        // that is still pending.
        if (locationHelper != null) {
            locationHelper.stopLocation();
        }
        super.onDestroy();
    }

    /**
     * 获取足迹,展示到列表上
     */
    private void refreshFootPrints() {
        // The overlay is hidden again by whichever branch below builds the adapter, or by the
        // location callback.
        rl_loading_gray.setVisibility(View.VISIBLE);    // 加载动画
        // 0L is used when no id is stored. The id is passed to the store as its decimal string,
        // e.g. 42 becomes "42".
        Long userId = SpUtils.getLong2(MyFootPrintActivity.this, "userInteraction", 0L);
        footPrintList = footPrintStore.findFootPrintsByUser(userId + "");   // 获取该用户的足迹
        // Rebuilt from scratch on each call, so a refresh reflects the store's current contents
        // instead of merging with earlier data.
        groupedFootPrints = new HashMap<>();
        if (footPrintList != null && footPrintList.size() > 0) {    // 有足迹的情况，按照时间展示
            tv_common_text.setVisibility(View.VISIBLE);
            elv_list_view.setVisibility(View.VISIBLE);
            ll_empty_layout.setVisibility(View.GONE);
            for (int i = 0; i < footPrintList.size(); i++) {
                // The first record for a title creates its list and later ones append to it, so
                // each title ends up holding all its records in store order.
                if (groupedFootPrints.containsKey(footPrintList.get(i).getGroupTitle())) {
                    groupedFootPrints.get(footPrintList.get(i).getGroupTitle()).add(footPrintList.get(i));
                } else {
                    List<FootPrintData> list = new ArrayList<>();
                    list.add(footPrintList.get(i));
                    groupedFootPrints.put(footPrintList.get(i).getGroupTitle(), list);
                }
            }
        } else {    // 没有足迹的情况
            elv_list_view.setVisibility(View.GONE);
            tv_common_text.setVisibility(View.GONE);
            ll_empty_layout.setVisibility(View.VISIBLE);
            elv_list_view.setVisibility(View.GONE);
        }
        // Removes the default expand arrow. Groups are kept expanded and their clicks are consumed
        // further down.
        elv_list_view.setGroupIndicator(null);
        if (groupedFootPrints.size() > 0) {
            groups = new ArrayList<>();
            for (Map.Entry<String, List<FootPrintData>> entry : groupedFootPrints.entrySet()) {
                // 遍历所有日期，以及该日期下的足迹
                MyFootPrintGroup group = new MyFootPrintGroup();
                group.setGroupTitle(entry.getKey());    // 日期
                group.setList(entry.getValue());
                // Items within a day are ordered by FootPrintData's own comparison.
                Collections.sort(entry.getValue());     // 按时间排序
                groups.add(group);
            }
            // Days are ordered by MyFootPrintGroup's own comparison, since HashMap iteration gave
            // them in no set order.
            Collections.sort(groups);   // 按时间排序
        }

        // 权限判断(定位权限)
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // 判断WiFi有没有连接
            boolean netWifiConnect = CommonUtil.isNetWifiConnect(this);
            // A location is requested only with WiFi connected. In that case the adapter is
            // created in the location callback, not here.
            if (netWifiConnect) {
                // 启用定位
                requestLocation();
            } else {
                // WiFi没有连接
                rl_loading_gray.setVisibility(View.GONE);
                // Without a location fix, organization rows hide their distance.
                locationReady = false;
                adapter = new FootAdapter();
                elv_list_view.setAdapter(adapter);
                // Every day is expanded up front, and the click listener below keeps them open.
                for (int i = 0; i < groups.size(); i++) {
                    elv_list_view.expandGroup(i);
                }
                // Returning true marks the click as handled, so tapping a group header neither
                // collapses nor expands it.
                elv_list_view.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                        v.setClickable(true);
                        return true;
                    }
                });
                adapter.notifyDataSetChanged();
            }
        } else {
            // Without permission the list is set up as in the no-WiFi case, and a tip may be shown
            // as well.
            rl_loading_gray.setVisibility(View.GONE);
            locationReady = false;
            adapter = new FootAdapter();
            elv_list_view.setAdapter(adapter);
            for (int i = 0; i < groups.size(); i++) {
                elv_list_view.expandGroup(i);
            }
            elv_list_view.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    v.setClickable(true);
                    return true;
                }
            });
            adapter.notifyDataSetChanged();
            // The tip is shown unless the stored string equals today's date. A value from an
            // earlier day, or no value at all, both show it.
            String lastPermissionDate = SpUtils.getString2(MyFootPrintActivity.this, "locationPermission", null);
            String currentDate = dateFormat.format(new Date(System.currentTimeMillis()));
            if (!TextUtils.equals(currentDate, lastPermissionDate)) {
                CommonUtil.showLocationTip(MyFootPrintActivity.this);
            }
        }
    }

    /**
     * 请求定位
     */
    private void requestLocation() {
        // A pending helper is reused if one exists. The callback sets it back to null after the
        // first fix.
        if(locationHelper == null){
            locationHelper = new LocationHelper(MyFootPrintActivity.this);
        }
        // On this path the adapter is only created inside the callback, once a fix arrives.
        locationHelper.setLocationCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(BDLocation location) {
                //  获取定位成功，刷新数据
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                adcode = location.getAddress().adcode;
                if(!TextUtils.isEmpty(adcode)){
                    // Rounds the area code down to city level by integer division: adcode 110105
                    // gives 1101, times 100 gives 110100. Organization rows apply the same
                    // rounding, so codes within one city compare equal.
                    cityCode = String.valueOf(Integer.parseInt(adcode)/100*100);
                    locationReady = true;
                }else {
                    // With an empty adcode, a previously chosen city suppresses the toast. In
                    // either case cityCode keeps its old value.
                    if(!TextUtils.isEmpty(chosenCityCode)){
                        locationReady  = false;
                    }else {
                        MessageUtils.showToast((Context) MyFootPrintActivity.this,"定位失败，请回首页选择一个城市");
                    }
                }
                // Only one fix is needed per refresh, so location is stopped and the helper
                // dropped before the list is built.
                locationHelper.stopLocation();
                locationHelper = null;
                rl_loading_gray.setVisibility(View.GONE);
                adapter = new FootAdapter();
                elv_list_view.setAdapter(adapter);
                for (int i = 0; i < groups.size(); i++) {
                    elv_list_view.expandGroup(i);
                }
                elv_list_view.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                        v.setClickable(true);
                        return true;
                    }
                });
                adapter.notifyDataSetChanged();
            }
        });
        locationHelper.startLocation();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_common_back:
                finish();
                break;

            case R.id.tv_common_text:
                // The button's own text holds the mode: "管理" means normal mode, and anything else
                // means manage mode.
                if ("管理".equals(tv_common_text.getText().toString())) {
                    tv_common_text.setText("取消");
                    rl_bottom_layout.setVisibility(View.VISIBLE);
                    adapter.setSelectMode(1);
                } else {
                    // Leaving manage mode clears every item flag and the selection list, so
                    // nothing stays selected for the next time.
                    selectedFootPrints.clear();
                    allSelected = false;
                    tv_common_text.setText("管理");
                    rl_bottom_layout.setVisibility(View.GONE);
                    adapter.setSelectMode(0);
                    for (int i = 0; i < groups.size(); i++) {
                        for (int j = 0; j < groups.get(i).getList().size(); j++) {
                            groups.get(i).getList().get(j).setSelect(false);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;

            case R.id.ll_select_layout:
                // Select-all toggle. Turning it off clears every day flag, every item flag and the
                // list. Turning it on sets them all and adds each item not already present.
                if (allSelected) {
                    allSelected = false;
                    selectedFootPrints.clear();
                    iv_all_select.setImageResource(R.mipmap.btn_unselected_circle);
                    for (int i = 0; i < groups.size(); i++) {
                        groups.get(i).setSelect(false);
                        for (int j = 0; j < groups.get(i).getList().size(); j++) {
                            groups.get(i).getList().get(j).setSelect(false);
                        }
                    }
                } else {
                    allSelected = true;
                    iv_all_select.setImageResource(R.mipmap.btn_selected_circle);
                    for (int i = 0; i < groups.size(); i++) {
                        groups.get(i).setSelect(true);
                        for (int j = 0; j < groups.get(i).getList().size(); j++) {
                            groups.get(i).getList().get(j).setSelect(true);
                            if (!selectedFootPrints.contains(groups.get(i).getList().get(j))) {
                                selectedFootPrints.add(groups.get(i).getList().get(j));
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;

            case R.id.tv_collect:
                batchCollect();
                break;

            case R.id.tv_delete:    // 删除
                // The dialog opens only for a non-empty selection. deleteSelected checks again on
                // its own.
                if (selectedFootPrints.size() > 0) {
                    showDeleteDialog();
                } else {
                    MessageUtils.showToast((Context) this, "您没有选择任何足迹哦！");
                }
                break;
        }
    }

    /**
     * 显示删除提示对话框
     */
    private void showDeleteDialog() {
        // A custom layout is placed inside an AlertDialog, and its title, message and buttons are
        // filled in by hand rather than through the builder.
        AlertDialog.Builder builder1 = new AlertDialog.Builder(MyFootPrintActivity.this);
        View alertDialog = LayoutInflater.from(MyFootPrintActivity.this).inflate(R.layout.setting_dialog_layout, null);
        builder1.setView(alertDialog);
        TextView tv_dialog_title = alertDialog.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_text = alertDialog.findViewById(R.id.tv_dialog_text);
        TextView tv_dialog_sure = alertDialog.findViewById(R.id.tv_dialog_sure);
        TextView tv_dialog_cancel = alertDialog.findViewById(R.id.tv_dialog_cancel);
        tv_dialog_title.setText("提示");
        tv_dialog_cancel.setText("我再想想");
        // The count is taken when the dialog opens; three selected items produce a message naming
        // 3.
        tv_dialog_text.setText("确定要删除这" + selectedFootPrints.size() + "个足迹吗?");
        final AlertDialog dialog = builder1.create();
        //解决自定义AlertDialog页面有边框问题
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // Not cancelable, so the dialog closes only through one of its two buttons.
        dialog.setCancelable(false);
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the selected items are deleted from both the
                // database and the list.
                dialog.dismiss();
                deleteSelected();
            }
        });

        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 批量收藏
     */
    private void batchCollect() {
        if (selectedFootPrints.size() == 0) {
            MessageUtils.showToast((Context) this, "您没有选择任何足迹哦！");
        } else {
            String orgIds = "";
            String couIds = "";
            // 拼接参数 orgIds机构Id + courseIds课程Id
            for (int i = 0; i < selectedFootPrints.size(); i++) {
                // Splits the selection by type into two comma-separated id strings, where any type
                // other than "org" counts as a course. For example, org items 3 and 7 plus course
                // 5 give orgIds "3,7" and courseIds "5".
                if ("org".equals(selectedFootPrints.get(i).getDataType())) {   // 机构收藏
                    if (TextUtils.isEmpty(orgIds)) {
                        orgIds = (orgIds + selectedFootPrints.get(i).getDataId());
                    } else {
                        orgIds = (orgIds + "," + selectedFootPrints.get(i).getDataId());
                    }
                } else {    // 课程收藏
                    if (TextUtils.isEmpty(couIds)) {
                        couIds = (couIds + selectedFootPrints.get(i).getDataId());
                    } else {
                        couIds = (couIds + "," + selectedFootPrints.get(i).getDataId());
                    }
                }
            }
            // Only non-empty id strings become form fields, so a course-only selection sends just
            // courseIds.
            Map<String, String> map = new HashMap<>();
            // 无机构收藏就不传这个参数
            if (!TextUtils.isEmpty(orgIds)) {
                map.put("orgIds", orgIds);
            }
            // 无课程收藏就不传这个参数
            if (!TextUtils.isEmpty(couIds)) {
                map.put("courseIds", couIds);
            }

            LogUtil.isE("URL=" + Api.getBaseApi() + "/student/stuOrg/batchCollect");
            // The stored token is sent with the request, or null if none is saved.
            OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/stuOrg/batchCollect", map, SpUtils.getString2(
                    this, "token", null), new OkHttpUtil.ResponseCallback() {
                @Override
                public void onFailure2(Request request, IOException e) {
                    MessageUtils.showToast((Context) MyFootPrintActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("收藏" + response);
                    HttpBaseBean baseBean = mGson.fromJson(response, HttpBaseBean.class);
                    // Only code 200 counts as success; any other response is passed whole to the
                    // shared error handler.
                    if (200 == baseBean.getCode()) {
                        MessageUtils.showToast((Context) MyFootPrintActivity.this, "收藏成功");
                        // After a successful collect, every selection is cleared but manage mode
                        // stays on.
                        allSelected = false;
                        iv_all_select.setImageResource(R.mipmap.btn_unselected_circle);
                        selectedFootPrints.clear();
                        for (int i = 0; i < groups.size(); i++) {
                            groups.get(i).setSelect(false);
                            for (int j = 0; j < groups.get(i).getList().size(); j++) {
                                groups.get(i).getList().get(j).setSelect(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        MessageUtils.handleContextError(MyFootPrintActivity.this, response);
                    }
                }
            });
        }
    }

    /**
     * 删除所选的足迹
     */
    private void deleteSelected() {
        if (selectedFootPrints.size() == 0) {
            MessageUtils.showToast((Context) this, "请选择要删除的内容");
        } else {
            for (int i = 0; i < selectedFootPrints.size(); i++) {
                // Each record is removed from LitePal by its row id, then from whichever day list
                // holds it. contains and remove both match by equals.
                LitePal.delete(FootPrintData.class, selectedFootPrints.get(i).getId());

                // 遍历所有日期
                for (int j = 0; j < groups.size(); j++) {
                    // 日期是否包含该足迹对象
                    if (groups.get(j).getList().contains(selectedFootPrints.get(i))) {
                        // 清除该日期下的足迹对象
                        groups.get(j).getList().remove(selectedFootPrints.get(i));
                    }
                }
            }
            // If everything was selected, every day list is now empty, so all days are dropped at
            // once.
            if (allSelected) {  // 之前是所有足迹都选中状态
                groups.clear(); // 将所有的日期清除
            } else {         // 之前不是所有足迹选中状态
                // Removing at index n shifts the later days left, so n is stepped back to check
                // the next day at the same index. Days that remain get all their item flags
                // cleared.
                for (int n = 0; n < groups.size(); n++) {   // 删除后可能有日期为空
                    if (groups.get(n).getList().size() == 0) {
                        groups.remove(n);
                        n--;    // 删除后下标回退,避免跳过下一个日期
                    } else {    // 日期不为空，足迹改为未选中
                        for (int m = 0; m < groups.get(n).getList().size(); m++) {
                            groups.get(n).getList().get(m).setSelect(false);
                        }
                    }
                }
            }
            allSelected = false;    // 跟新当前的全选状态
            selectedFootPrints.clear();
            // 判断足迹集合是否为空，如果为空跳转到无足迹状态
            if (groups.size() == 0) {
                tv_common_text.setVisibility(View.GONE);
                rl_bottom_layout.setVisibility(View.GONE);
                ll_empty_layout.setVisibility(View.VISIBLE);
                elv_list_view.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新全选按钮状态
     */
    private void updateAllSelectState() {
        // Counts days whose flag is set, using flags as last derived by the row views. With no
        // days at all, the count 0 equals the size 0, so the button shows selected.
        int index = 0;
        for (int m = 0; m < groups.size(); m++) {
            if (groups.get(m).isSelect()) {
                index += 1;
            }
        }
        if (index == groups.size()) {
            iv_all_select.setImageResource(R.mipmap.btn_selected_circle);
            allSelected = true;
        } else {
            iv_all_select.setImageResource(R.mipmap.btn_unselected_circle);
            allSelected = false;
        }
    }

    /**
     * Adapter over the activity's groups list. It reads and writes the shared selection state
     * directly and redraws through notifyDataSetChanged after every change.
     */
    public class FootAdapter extends BaseExpandableListAdapter {
        /**
         * 0 hides the check marks and lets rows open their detail pages; 1 shows the check marks
         * and turns taps into select toggles.
         */
        private int selectMode;

        /**
         * 0 - 普通模式 1-选择模式
         */
        public void setSelectMode(int selectMode) {
            this.selectMode = selectMode;
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int i) {
            return groups.get(i).getList().size();
        }

        @Override
        public Object getGroup(int i) {
            return groups.get(i);
        }

        @Override
        public Object getChild(int i, int i1) {
            return groups.get(i).getList().get(i1);
        }

        @Override
        public long getGroupId(int i) {
            // Ids are plain positions: the group index for groups and the child index for
            // children.
            return i;
        }

        @Override
        public long getChildId(int i, int i1) {
            return i1;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
            GroupHolder holder = null;
            // Holder reuse: a new row is inflated and bound once, and recycled rows take the
            // holder stored in their tag.
            if (view == null) {
                view = LayoutInflater.from(MyFootPrintActivity.this).inflate(R.layout.my_foot_list_group_item, viewGroup, false);
                holder = new GroupHolder(view);
                view.setTag(holder);
            } else {
                holder = (GroupHolder) view.getTag();
            }
            // A day whose title equals today's yyyy-MM-dd string shows a fixed label instead of
            // the date.
            if (dateFormat.format(new Date()).equals(groups.get(groupPosition).getGroupTitle())) {
                holder.tv_date.setText("今天");
            } else {
                holder.tv_date.setText(groups.get(groupPosition).getGroupTitle());
            }

            // The day's flag is derived from its items each time it is drawn. A day with 4 items,
            // 3 of them selected, shows unchecked, while a day with no items counts as fully
            // selected.
            int flag = 0;
            for (int i = 0; i < groups.get(groupPosition).getList().size(); i++) {
                if (groups.get(groupPosition).getList().get(i).isSelect()) {
                    flag += 1;
                }
            }
            if (flag == groups.get(groupPosition).getList().size()) {
                groups.get(groupPosition).setSelect(true);
            } else {
                groups.get(groupPosition).setSelect(false);
            }
            if (groups.get(groupPosition).isSelect()) {
                holder.iv_group_check.setImageResource(R.mipmap.btn_selected_circle);
            } else {
                holder.iv_group_check.setImageResource(R.mipmap.btn_unselected_circle);
            }

            if (selectMode == 1) {  // 选择模式
                holder.iv_group_check.setVisibility(View.VISIBLE);
                // The listener is set again on every draw because a recycled view may have been
                // drawn for another position.
                holder.ll_select_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggling a day updates each item's flag and the shared list together.
                        // Deselecting removes the items; selecting adds only those not already
                        // present.
                        if (groups.get(groupPosition).isSelect()) { // 取消选择这一天的所有足迹
                            groups.get(groupPosition).setSelect(false);
                            for (int i = 0; i < groups.get(groupPosition).getList().size(); i++) {
                                selectedFootPrints.remove(groups.get(groupPosition).getList().get(i));
                                groups.get(groupPosition).getList().get(i).setSelect(false);    // 设置足迹的选中状态为false
                            }
                        } else {    // 选中这一天的所有足迹
                            groups.get(groupPosition).setSelect(true);
                            for (int i = 0; i < groups.get(groupPosition).getList().size(); i++) {
                                if (!selectedFootPrints.contains(groups.get(groupPosition).getList().get(i))) {
                                    selectedFootPrints.add(groups.get(groupPosition).getList().get(i));
                                }
                                groups.get(groupPosition).getList().get(i).setSelect(true);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            } else {    // 普通模式
                holder.iv_group_check.setVisibility(View.GONE);
            }
            return view;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {
            final ChildHolder holder;
            if (view == null) {
                view = LayoutInflater.from(MyFootPrintActivity.this).inflate(R.layout.foot_list_item, viewGroup, false);
                holder = new ChildHolder(view);
                view.setTag(holder);
            } else {
                holder = (ChildHolder) view.getTag();
            }
            // Resets the logo views that a recycled row may have changed: both small logos are
            // hidden and the main one is shown.
            holder.iv_school_logo.setVisibility(View.GONE);
            holder.iv_course_logo.setVisibility(View.GONE);
            holder.iv_logo.setVisibility(View.VISIBLE);

            final MyFootPrintGroup footGroup = groups.get(groupPosition);
            // 机构
            if (TextUtils.equals(footGroup.getList().get(childPosition).getDataType(), "org")) {
                holder.iv_status.setVisibility(View.GONE);
                holder.tv_free.setVisibility(View.GONE);
                // This click opens the detail page. In selection mode it is replaced further down
                // by the select toggle.
                holder.rl_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击 传id到机构详情
                        Intent intent = new Intent(MyFootPrintActivity.this, OrganizationDetailActivity.class);
                        intent.putExtra("orgId", footGroup.getList().get(childPosition).getDataId());
                        startActivity(intent);
                    }
                });
                holder.ll_school_layout.setVisibility(View.VISIBLE);
                holder.ll_course_layout.setVisibility(View.GONE);
                holder.ll_price_layout.setVisibility(View.INVISIBLE);
                // A distance shows only after a successful fix and when the record's city code
                // rounds to the device's. For example, 110108 and 110105 both round to 110100.
                if (locationReady) {
                    int code = Integer.parseInt(footGroup.getList().get(childPosition).getCityCode());
                    String cityCode = String.valueOf(code / 100 * 100);
                    if (TextUtils.equals(MyFootPrintActivity.this.cityCode, cityCode)) {
                        holder.tv_distance.setVisibility(View.VISIBLE);
                        Double lat = Double.valueOf(footGroup.getList().get(childPosition).getLat());
                        Double log = Double.valueOf(footGroup.getList().get(childPosition).getLog());
                        holder.tv_distance.setText(CommonUtil.getDistance(latitude, longitude, lat, log));
                    } else {
                        holder.tv_distance.setVisibility(View.GONE);
                    }
                } else {
                    holder.tv_distance.setVisibility(View.GONE);
                }

            } else {        // 课程
                holder.rl_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //  点击 传id到课程详情
                        Intent intent = new Intent(MyFootPrintActivity.this, HomeCourseDetailActivity.class);
                        intent.putExtra("courseId", footGroup.getList().get(childPosition).getDataId());
                        startActivity(intent);
                    }
                });
                holder.ll_price_layout.setVisibility(View.VISIBLE);
                holder.ll_school_layout.setVisibility(View.GONE);
                holder.ll_course_layout.setVisibility(View.VISIBLE);
                double price = (double) footGroup.getList().get(childPosition).getFloorPrice();
                // Locale.US guarantees a dot as the decimal separator, which the split below
                // relies on. The pattern always gives two decimals and no grouping.
                DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                holder.tv_integer.setTypeface(dinTypeface);
                holder.tv_decimal.setTypeface(dinTypeface);
                // Trial courses show a badge and either a price or a free label, and the count of
                // price options is hidden.
                if (TextUtils.equals("trial", footGroup.getList().get(childPosition).getCourseType())) { // 体验课
                    holder.iv_status.setVisibility(View.VISIBLE);
                    holder.iv_status.setImageResource(R.mipmap.img_try_buying);
                    holder.tv_price_num.setVisibility(View.GONE);
                    if (price > 0) {    // 体验课,有体验价
                        holder.ll_price_layout.setVisibility(View.VISIBLE);
                        holder.tv_free.setVisibility(View.GONE);
                        // Prices above 10000 are shown in units of ten thousand, cut rather than
                        // rounded to two decimals. For example, 12345 becomes 1.2345 and then
                        // 1.23, and the unit label is shown.
                        if (price > 10000) {
                            double divide = 1.0 * price / 10000;
                            // Building the BigDecimal from the double's string makes setScale cut
                            // the printed decimal digits rather than the binary value.
                            BigDecimal bigDecimal = new BigDecimal(String.valueOf(divide));
                            price = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                            holder.tv_number_unit.setVisibility(View.VISIBLE);
                        } else {
                            holder.tv_number_unit.setVisibility(View.GONE);
                        }
                        // Splits the formatted price at the dot: 99.5 formats as 99.50 and shows
                        // "99." in the larger text and "50" beside it.
                        String[] split = df.format(price).split("\\.");
                        holder.tv_integer.setText(split[0] + ".");      // 显示时添加点
                        holder.tv_decimal.setText(split[1]);
                    } else {    // 免费体验课,没有体验价
                        holder.ll_price_layout.setVisibility(View.GONE);
                        holder.tv_free.setVisibility(View.VISIBLE);
                    }
                } else {  // 收费课,包含拼团和正常
                    // Paid courses show a badge only for the "groupon" type; normal paid courses
                    // hide it.
                    if (TextUtils.equals("groupon", footGroup.getList().get(childPosition).getCourseType())) { // 拼团
                        holder.iv_status.setVisibility(View.VISIBLE);
                        holder.iv_status.setImageResource(R.mipmap.img_group_buying);
                    } else { // 正常收费课
                        holder.iv_status.setVisibility(View.GONE);   // 不需要显示图片
                    }
                    holder.ll_price_layout.setVisibility(View.VISIBLE);
                    holder.tv_free.setVisibility(View.GONE);
                    holder.tv_price_num.setVisibility(View.VISIBLE);
                    // Paid courses show how many price options exist.
                    holder.tv_price_num.setText("共" + footGroup.getList().get(childPosition).getPriceTypes() + "种价格");
                    if (price > 10000) {
                        double divide = 1.0 * price / 10000;
                        BigDecimal bigDecimal = new BigDecimal(String.valueOf(divide));
                        price = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                        holder.tv_number_unit.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_number_unit.setVisibility(View.GONE);
                    }
                    String[] split = df.format(price).split("\\.");
                    holder.tv_integer.setText(split[0] + ".");      // 显示时添加点
                    holder.tv_decimal.setText(split[1]);
                }
            }

            if (footGroup.getList().get(childPosition).isServiceType()) {
                // The refund line follows the item's service flag, and one of the two texts is
                // always set so recycled rows never keep stale text.
                holder.tv_service_des.setText("支持七天无理由退款");
            } else {
                holder.tv_service_des.setText("不支持退款");
            }
            if (TextUtils.isEmpty(footGroup.getList().get(childPosition).getDeputyName())) {    // 副标题空
                // An empty subtitle is set explicitly to "" so a recycled row does not keep the
                // previous subtitle.
                holder.tv_duty_name.setText("");
            } else {      //副标题非空
                holder.tv_duty_name.setText(footGroup.getList().get(childPosition).getDeputyName());
            }
            holder.tv_name.setText(footGroup.getList().get(childPosition).getName());
            holder.tv_school_name.setText(footGroup.getList().get(childPosition).getAddress());
            // Without an image address, the placeholder is set directly. Otherwise Glide loads the
            // address with the application context, using the same image as placeholder and as
            // error image.
            if (TextUtils.isEmpty(footGroup.getList().get(childPosition).getFileAddress())) {
                holder.iv_logo.setImageResource(R.mipmap.img_empty_all_course);
            } else {
                ((RequestBuilder) ((RequestBuilder) Glide.with(MyApplication.mContext)
                        .load(footGroup.getList().get(childPosition).getFileAddress())
                        .error(R.mipmap.img_empty_all_course))
                        .placeholder(R.mipmap.img_empty_all_course))
                        .into(holder.iv_logo);
            }
            if (footGroup.getList().get(childPosition).isSelect()) {
                holder.iv_select.setImageResource(R.mipmap.btn_selected_circle);
            } else {
                holder.iv_select.setImageResource(R.mipmap.btn_unselected_circle);
            }

            // In selection mode the click listener set earlier is replaced, so tapping a row
            // toggles its selection instead of opening details.
            if (selectMode == 1) {  // 选择模式
                holder.iv_select.setVisibility(View.VISIBLE);
                //当为选择模式的时候，itemView的点击事件用来切换选中状态
                holder.rl_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle keeps the item's flag and the shared list in step, and the
                        // contains check prevents adding an item twice.
                        if (footGroup.getList().get(childPosition).isSelect()) {
                            footGroup.getList().get(childPosition).setSelect(false);
                            selectedFootPrints.remove(footGroup.getList().get(childPosition));
                        } else {
                            footGroup.getList().get(childPosition).setSelect(true);
                            if (!selectedFootPrints.contains(footGroup.getList().get(childPosition))) {
                                selectedFootPrints.add(footGroup.getList().get(childPosition));
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            } else {
                holder.iv_select.setVisibility(View.GONE);
            }

            // 遍历日期的足迹，查看是否都是全选状态
            int flag = 0;
            for (int i = 0; i < groups.get(groupPosition).getList().size(); i++) {
                if (groups.get(groupPosition).getList().get(i).isSelect()) {
                    flag += 1;
                }
            }
            if (flag == groups.get(groupPosition).getList().size()) {
                groups.get(groupPosition).setSelect(true);  // 天数全选状态 为 true
            } else { // 当前天数足迹不全被选中
                groups.get(groupPosition).setSelect(false);   // 天数全选状态 为 false
            }

            updateAllSelectState();
            return view;
        }

        /**
         * Children are not selectable list items; their taps are handled by the listener on
         * rl_item instead.
         */
        @Override
        public boolean isChildSelectable(int i, int i1) {
            return false;
        }

        /**
         * Views of one group row, filled by ButterKnife from the inflated row and cached in the
         * row's tag.
         */
        class GroupHolder {
            @BindView(R.id.iv_group_check)
            ImageView iv_group_check;
            @BindView(R.id.tv_date)
            TextView tv_date;
            @BindView(R.id.ll_select_layout)
            LinearLayout ll_select_layout;

            public GroupHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Views of one footprint row, filled by ButterKnife once per inflated row and cached in
         * the row's tag for reuse.
         */
        class ChildHolder {
            @BindView(R.id.iv_select)
            ImageView iv_select;
            @BindView(R.id.iv_school_logo)
            ImageView iv_school_logo;
            @BindView(R.id.iv_course_logo)
            ImageView iv_course_logo;
            @BindView(R.id.iv_logo)
            ImageView iv_logo;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_duty_name)
            TextView tv_duty_name;
            @BindView(R.id.tv_service_des)
            TextView tv_service_des;
            @BindView(R.id.tv_price_num)
            TextView tv_price_num;
            @BindView(R.id.tv_school_name)
            TextView tv_school_name;
            @BindView(R.id.tv_distance)
            TextView tv_distance;
            @BindView(R.id.ll_school_layout)
            LinearLayout ll_school_layout;
            @BindView(R.id.ll_course_layout)
            LinearLayout ll_course_layout;
            @BindView(R.id.rl_item)
            RelativeLayout rl_item;
            @BindView(R.id.tv_integer)
            TextView tv_integer;
            @BindView(R.id.tv_decimal)
            TextView tv_decimal;
            @BindView(R.id.tv_number_unit)
            TextView tv_number_unit;
            @BindView(R.id.ll_price_layout)
            LinearLayout ll_price_layout;
            @BindView(R.id.iv_status)
            ImageView iv_status;
            @BindView(R.id.tv_free)
            TextView tv_free;

            public ChildHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
