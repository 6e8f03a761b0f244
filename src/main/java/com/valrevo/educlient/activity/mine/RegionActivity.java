/*
 * Lets the user pick a city. It fetches every city from the server, sorts them by pinyin and shows
 * them in one list whose first row is a header with the current city and up to six recent picks.
 * Picking a city from the list or from the recent grid returns its name and code as the activity
 * result and closes the screen. Picking from the main list also moves that city to the front of
 * the history saved in SpUtils under the key "region". The header reads that history again each
 * time it is bound.
 */
package com.valrevo.educlient.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.mine.AllRegion;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Request;

public class RegionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set only by a successful load. The main adapter is built after this, so its count and bind
     * code can rely on the list being present.
     */
    private ArrayList<AllRegion.RegionInfo> regionList;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.rv_region)
    RecyclerView rv_region;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;

    /**
     * The current city read from preferences at start and shown in the header row.
     */
    private String cityName;
    private String cityCode;
    /**
     * Shared scratch list. The header bind uses it to cut the history to six entries, and the item
     * click uses it to collect entries equal to the picked city. Each use clears it first.
     */
    List<AllRegion.RegionInfo> recentRegions = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_region;
    }

    @Override
    protected void initData() {
        iv_common_back.setOnClickListener(this);
        cityName = SpUtils.getString2(RegionActivity.this, "newCityName", null);
        cityCode = SpUtils.getString2(RegionActivity.this, "newCityCode", null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_region.setLayoutManager(manager);
        // The list gets its adapter only after the load succeeds. Until then only the loading
        // overlay shows.
        loadCities();
    }

    private void loadCities() {
        // The gray overlay covers the list until a callback hides it, so both success and failure
        // clear it.
        rl_loading_gray.setVisibility(View.VISIBLE);
        String regionUrl = Api.getBaseApi() + "/common/area/allCities";
        OkHttpUtil.getAsync(regionUrl, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onSuccess(String string) {
                rl_loading_gray.setVisibility(View.GONE);
                LogUtil.isE("获取城市列表的结果是：" + string);
                AllRegion allRegion = mGson.fromJson(string, AllRegion.class);
                // Any code other than 200 shows the server's message and leaves the list without
                // an adapter.
                if (allRegion.getCode() == 200) {
                    regionList = allRegion.getData();
                    showCities();
                } else {
                    MessageUtils.showToast((Context) RegionActivity.this, allRegion.getMsg());
                }
            }

            @Override
            public void onFailure2(Request request, IOException ex) {
                rl_loading_gray.setVisibility(View.GONE);
                MessageUtils.showToast((Context) RegionActivity.this, "获取城市列表失败");
            }
        });
    }

    /**
     * Sorts regionList in place before the adapter is built, so rows with the same letter label
     * sit next to each other.
     */
    private void showCities() {
        //按拼音排序
        Collections.sort(regionList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByPinyin((AllRegion.RegionInfo) o1, (AllRegion.RegionInfo) o2);
            }

            public int compareByPinyin(AllRegion.RegionInfo region1, AllRegion.RegionInfo region2) {
                // String.compareTo orders by character codes, so "beijing" comes before
                // "shanghai", and case matters: "Beijing" would come before "anqing".
                return region1.getPinyin().compareTo(region2.getPinyin());
            }
        });
        AllRegionAdapter adapter = new AllRegionAdapter();
        rv_region.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
        }
    }

    /**
     * Feeds the three-column grid of recent cities inside the header. A cell click returns its
     * city as the result but leaves the saved history as it is.
     */
    public class HistoryRegionAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<AllRegion.RegionInfo> items;

        public HistoryRegionAdapter(Context context, List<AllRegion.RegionInfo> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHistoryViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position1) {
            bindHistoryViewHolder((HistoryRegionViewHolder) holder, position1);
        }

        @NonNull
        public HistoryRegionViewHolder createHistoryViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_history_region, parent, false);
            return new HistoryRegionViewHolder(view);
        }

        public void bindHistoryViewHolder(@NonNull HistoryRegionViewHolder holder, final int position1) {
            // The position maps straight to items; this adapter has no header row.
            final AllRegion.RegionInfo region = items.get(position1);
            holder.tv_history_item.setText(region.getName());

            holder.tv_history_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("cityName", region.getName());
                    intent.putExtra("cityCode", region.getCode());
                    RegionActivity.this.setResult(Activity.RESULT_OK, intent);
                    RegionActivity.this.finish();
                }
            });
        }

        class HistoryRegionViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_history_item)
            TextView tv_history_item;

            public HistoryRegionViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Shows the sorted cities plus one header row at position 0, so each city row sits one past
     * its index in regionList.
     */
    public class AllRegionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int normalType = 1;
        private final int headerType = 0;

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {    //第一条数据显示在头布局
                return headerType;
            }
            return normalType;
        }

        @Override
        public int getItemCount() {
            // Example: 300 cities give 301 rows. Row 0 is the header, and row 300 shows
            // regionList.get(299).
            return regionList.size() + 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            if (viewType == headerType) {
                View view = LayoutInflater.from(RegionActivity.this).inflate(R.layout.item_all_region_header, parent, false);
                viewHolder = new HeaderViewHolder(view);
            } else {
                View view = LayoutInflater.from(RegionActivity.this).inflate(R.layout.list_item, parent, false);
                viewHolder= new NormalViewHolder(view);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder myHolder = (HeaderViewHolder) holder;
                myHolder.tv_current_city.setText(cityName);
                // This local list shadows the field and holds the saved history, not the server
                // list. When it is null, the history label and grid are hidden.
                final ArrayList<AllRegion.RegionInfo> regionList = SpUtils.getRegionList(RegionActivity.this, "region");
                if (regionList == null) {
                    myHolder.tv_history_city.setVisibility(View.GONE);
                    myHolder.rv_history_city.setVisibility(View.GONE);
                } else {
                    myHolder.tv_history_city.setVisibility(View.VISIBLE);
                    myHolder.rv_history_city.setVisibility(View.VISIBLE);
                    // When more than six entries are saved, only the first six are kept for
                    // display. Nothing is saved at this point.
                    if (regionList.size() > 6) {
                        recentRegions.clear();
                        //只显示最近访问的6个城市
                        for (int i = 0; i < 6; i++) {
                            recentRegions.add(regionList.get(i));
                        }
                        regionList.clear();
                        regionList.addAll(recentRegions);
                    }
                    // Three columns, so six entries fill two rows.
                    GridLayoutManager manager = new GridLayoutManager(RegionActivity.this, 3);
                    myHolder.rv_history_city.setLayoutManager(manager);
                    HistoryRegionAdapter adapter = new HistoryRegionAdapter(RegionActivity.this, regionList);
                    myHolder.rv_history_city.setAdapter(adapter);
                }
            } else {
                NormalViewHolder myHolder = (NormalViewHolder) holder;
                // position - 1 skips the header. Here regionList is the field, which holds the
                // sorted server list.
                final AllRegion.RegionInfo region = regionList.get(position - 1);
                String headerWord = region.getHeaderWord();
                myHolder.tv_word.setText(headerWord);
                myHolder.tv_name.setText(region.getName());
                // The letter label shows only where it differs from the previous row's. For
                // example, labels "A", "A", "B" at positions 1 to 3 give shown, hidden, shown.
                if (position == 1) {    //第一条数据
                    myHolder.tv_word.setVisibility(View.VISIBLE);
                } else {
                    String preHeaderWord = regionList.get(position - 2).getHeaderWord();
                    if (TextUtils.equals(headerWord, preHeaderWord)) {
                        myHolder.tv_word.setVisibility(View.GONE);
                    } else {
                        myHolder.tv_word.setVisibility(View.VISIBLE);
                    }
                }
                myHolder.tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The history is read again at click time, so the list edited is the
                        // stored one, not the six-entry copy shown in the header.
                        ArrayList<AllRegion.RegionInfo> regionList = SpUtils.getRegionList(RegionActivity.this, "region");
                        if (regionList == null) {
                            regionList = new ArrayList<>();
                            regionList.add(region);
                            SpUtils.saveRegionList(RegionActivity.this, regionList,"region");
                        } else {
                            recentRegions.clear();
                            // Collects each stored entry equal to the picked city by equals, so
                            // recentRegions gets one element per match.
                            for (AllRegion.RegionInfo region_1 : regionList) {
                                //把重复的数据从集合中抽取出来
                                if (region_1.equals(region)){
                                    recentRegions.add(region);
                                }

                            }
                            // With exactly one match, the entry is moved to the front: history
                            // [Beijing, Shanghai] plus a Shanghai pick gives [Shanghai, Beijing].
                            // Otherwise the city is inserted at the front: [Beijing] plus Shanghai
                            // gives [Shanghai, Beijing].
                            if (recentRegions.size()==1){
                                if (region.equals(recentRegions.get(0))){
                                    //如果有重复数据，先把数据提前
                                    //移除重复数据
                                    regionList.remove(recentRegions.get(0));
                                    regionList.add(0,recentRegions.get(0));
                                }
                            }else {
                                regionList.add(0, region);
                            }
                            //保存数据
                            SpUtils.saveRegionList(RegionActivity.this, regionList,"region");
                        }
                        // Returns the pick with RESULT_OK in the extras "cityName" and "cityCode",
                        // the same shape the history grid returns, then closes.
                        Intent intent = new Intent();
                        intent.putExtra("cityName", region.getName());
                        intent.putExtra("cityCode", region.getCode());
                        RegionActivity.this.setResult(Activity.RESULT_OK, intent);
                        RegionActivity.this.finish();
                    }
                });
            }
        }

        /**
         * Fields are filled by ButterKnife.bind in the constructor and must not be used before it.
         */
        class HeaderViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_current_city)
            TextView tv_current_city;
            @BindView(R.id.tv_history_city)
            TextView tv_history_city;
            @BindView(R.id.rv_history_city)
            RecyclerView rv_history_city;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        class NormalViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_word)
            TextView tv_word;
            @BindView(R.id.tv_name)
            TextView tv_name;

            public NormalViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
