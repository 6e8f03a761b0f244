/*
 * Shows a city picker. It fetches the city list with the saved token and sorts it by pinyin. The
 * list appears under a header holding the located city, recent picks and hot cities, with a letter
 * sidebar for jumping and a search box that filters the same list. initData reads the intent
 * extras, wires the search box and listeners, then calls loadCityData; a successful load sets
 * cityData and calls showCityList, which must happen before any adapter reads cityData or
 * orgCities. Picking a row goes through saveSelectedCity, which records history and preferences,
 * then either returns the choice as a result or opens MainActivity.
 */
package com.valrevo.educlient.activity.home.city;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.activity.main.MainActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.home.city.HomeCity;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LocationHelper;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.widget.PhoneBookSideBar;
import com.valrevo.educlient.widget.PhoneBookSideBarBinder;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 选择城市页面
 */
public class HomeChooseCityActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_search_city)
    EditText et_search_city;
    @BindView(R.id.iv_clear_search)
    ImageView iv_clear_search;
    @BindView(R.id.rl_city_search)
    RelativeLayout rl_city_search;
    @BindView(R.id.rv_city_search)
    RecyclerView rv_city_search;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;//加载进度
    @BindView(R.id.rv_exist_city)
    RecyclerView rv_exist_city;
    @BindView(R.id.pbs_letter)
    PhoneBookSideBar pbs_letter;//右侧字母栏
    @BindView(R.id.iv_close)
    ImageView iv_close;//关闭页面

    /**
     * Response data from the last successful load; null until then, and read by the header row for
     * its hot-city list.
     */
    private HomeCity.Data cityData;
    /**
     * Login token from preferences, sent with the city request; null when none was saved.
     */
    private String token;

    /**
     * Layout manager of the main list, also handed to the letter sidebar binder so the sidebar can
     * scroll to header positions.
     */
    private LinearLayoutManager exitCityLayoutManager;
    /**
     * Cities from cityData, sorted by pinyin in showCityList; search filters this list, and the
     * main adapter shows it one row below the header.
     */
    private ArrayList<HomeCity.OrgCity> orgCities;
    /**
     * Rows currently shown by SearchAdapter; cleared and refilled on every non-empty text change.
     */
    private List<HomeCity.OrgCity> searchResults = new ArrayList<>();
    /**
     * Maps each header letter to the list position of its first city, shifted by one for the
     * header row, e.g. sorted cities with letters A, A, B give A→1 and B→3.
     */
    private Map<String, Integer> headerPositions = new HashMap<>();
    /**
     * True when the caller already has a city: only then do the close button and back key leave
     * the page, and a pick is returned as a result instead of opening MainActivity.
     */
    private boolean hasCity;
    private String locatedCityName;//定位城市名称
    /**
     * City code derived from the located district code; null when the location carried no code.
     */
    private String locatedCityCode;
    /**
     * Today's date in this form is compared with the saved locationPermission string; the location
     * tip is shown only when they differ.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Non-null only while a location request is running; the callback and onDestroy both stop it.
     */
    private LocationHelper locationHelper;
    /**
     * Created on the first search that has results; later searches only notify it.
     */
    private SearchAdapter searchAdapter;
    /**
     * Current city passed in by the caller, used as the only history entry when no history is
     * saved yet.
     */
    private String currentCityCode;
    private String currentCityName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_choose_city;
    }

    @Override
    protected void initData() {
        token = SpUtils.getString2(this, "token", null);

        Intent intent = getIntent();
        hasCity = intent.getBooleanExtra("hasCity", false);
        // Without a current city the close button is hidden, so the user has to pick one.
        if (!hasCity) {
            iv_close.setVisibility(View.GONE);
        }
        currentCityCode = intent.getStringExtra("currentCityCode");
        currentCityName = intent.getStringExtra("currentCityName");

        searchResults.clear();
        // The search box starts unfocusable so the keyboard does not open on entry; tapping it
        // runs the et_search_city case in onClick, which enables focus and shows the keyboard.
        et_search_city.setCursorVisible(false);
        et_search_city.setFocusable(false);
        et_search_city.setFocusableInTouchMode(false);
        et_search_city.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                // Reads the box itself rather than the callback arguments and trims it, so input
                // made only of spaces counts as empty and hides the results panel.
                String content = et_search_city.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    iv_clear_search.setVisibility(View.GONE);
                    rl_city_search.setVisibility(View.GONE);
                } else {
                    iv_clear_search.setVisibility(View.VISIBLE);
                    rl_city_search.setVisibility(View.VISIBLE);

                    // Matching is a plain, case-sensitive substring test on getNameAndPinyin.
                    // Before the list loads, orgCities is null, so every search shows the no-data
                    // view.
                    searchResults.clear();
                    if (orgCities != null && orgCities.size() > 0) {
                        for (HomeCity.OrgCity orgCity : orgCities) {
                            if (!TextUtils.isEmpty(content) && orgCity.getNameAndPinyin().contains(content)) {
                                searchResults.add(orgCity);
                            }
                        }
                    }

                    // An empty match hides the result list and shows tv_no_data, while the results
                    // panel itself stays visible.
                    if (searchResults.size() == 0) {
                        rv_city_search.setVisibility(View.GONE);
                        tv_no_data.setVisibility(View.VISIBLE);
                    } else {
                        rv_city_search.setVisibility(View.VISIBLE);
                        tv_no_data.setVisibility(View.GONE);
                        // The adapter reads searchResults directly, so creating it once and
                        // notifying it afterwards is enough to show each new filter.
                        if (searchAdapter == null) {
                            searchAdapter = new SearchAdapter();
                            rv_city_search.setAdapter(searchAdapter);
                        } else {
                            searchAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        rl_get_net_again.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        iv_clear_search.setOnClickListener(this);
        et_search_city.setOnClickListener(this);

        exitCityLayoutManager = new LinearLayoutManager(this);
        rv_exist_city.setLayoutManager(exitCityLayoutManager);

        LinearLayoutManager searchLinearLayoutManager = new LinearLayoutManager(this);
        rv_city_search.setLayoutManager(searchLinearLayoutManager);

        loadCityData();
    }

    private void loadCityData() {
        // When CommonUtil.isNetWifiConnect reports false, only the retry panel is shown and no
        // request is sent; tapping the panel calls this method again.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/homePage/cityData", null, token,
                    new OkHttpUtil.ResponseCallback() {
                        @Override
                        public void onFailure2(Request request, IOException e) {
                            // On a failed request the loading overlay is hidden and a toast asks
                            // the user to retry later.
                            rl_loading_gray.setVisibility(View.GONE);
                            MessageUtils.showToast((Context) HomeChooseCityActivity.this, "网络异常，请稍后再试");
                        }

                        @Override
                        public void onSuccess(String result) {
                            LogUtil.loge("TAG", "获取首页城市数据的集合是：" + result);
                            HomeCity homeCity = mGson.fromJson(result, HomeCity.class);
                            // Only code 200 fills the list; any other code hands the raw response
                            // to handleContextError, and no list is shown.
                            if (homeCity.getCode() == 200) {
                                cityData = homeCity.getData();
                                showCityList();
                            } else {
                                MessageUtils.handleContextError(HomeChooseCityActivity.this, result);
                            }
                        }
                    });
        }
    }

    private void showCityList() {
        // Sorts the response list in place by pinyin using String.compareTo, i.e. by character
        // code; cities with equal pinyin keep their response order, because Collections.sort is
        // stable.
        orgCities = cityData.getOrgCity();
        Collections.sort(orgCities, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareOrgCity((HomeCity.OrgCity) o1, (HomeCity.OrgCity) o2);
            }

            public int compareOrgCity(HomeCity.OrgCity left, HomeCity.OrgCity right) {
                return left.getPinyin().compareTo(right.getPinyin());
            }
        });

        // Keeps only the first position of each header letter, plus one because position 0 of the
        // main list is the header row.
        headerPositions.clear();
        for (int i = 0; i < orgCities.size(); i++) {
            if (!headerPositions.containsKey(orgCities.get(i).getHeaderWord())) {
                headerPositions.put(orgCities.get(i).getHeaderWord(), i + 1);
            }
        }
        OrgCityAdapter adapter = new OrgCityAdapter();
        rv_exist_city.setAdapter(adapter);
        rv_exist_city.setNestedScrollingEnabled(false);
        // The binder instance is not stored; it receives the sidebar, the main list's layout
        // manager and the headerPositions map.
        new PhoneBookSideBarBinder(pbs_letter, exitCityLayoutManager, headerPositions, "homeChooseCity");
    }

    /*存储最新的三条访问的城市*/
    private void saveSelectedCity(HomeCity.HotCity hotCity) {
        // History is stored under a key made of the saved userInteraction number plus a fixed
        // suffix, so each userInteraction value has its own list.
        String historyKey = SpUtils.getLong2(HomeChooseCityActivity.this, "userInteraction", 0L) + "homeHistoryCity";
        ArrayList<HomeCity.HotCity> hotCityHistory = SpUtils.getHotCityList(HomeChooseCityActivity.this, historyKey);
        if (hotCityHistory != null) {
            // Keeps at most three entries, newest first: a city already present is moved to the
            // front, and otherwise a full list drops its last entry. E.g. [B,C,D] plus A gives
            // [A,B,C], and [B,C,D] plus C gives [C,B,D]. Whether a city counts as present depends
            // on HomeCity.HotCity's equals.
            if (hotCityHistory.contains(hotCity)) {
                hotCityHistory.remove(hotCity);
            } else {
                if (hotCityHistory.size() == 3) {
                    hotCityHistory.remove(hotCityHistory.size() - 1);
                }
            }
        } else {
            hotCityHistory = new ArrayList<>();
        }
        hotCityHistory.add(0, hotCity);
        // The key is built again in the same way as historyKey.
        SpUtils.saveHotCityList(HomeChooseCityActivity.this, hotCityHistory,
                SpUtils.getLong2(HomeChooseCityActivity.this, "userInteraction", 0L) + "homeHistoryCity");
        // The pick is also saved as the chosen city in preferences, whichever way the page then
        // exits.
        SpUtils.saveString(this, "chooseCityName", hotCity.getName());
        SpUtils.saveString(this, "chooseCityCode", hotCity.getCode());

        // A caller that already had a city gets the choice back as the activity result; on a first
        // selection MainActivity is started instead. Either way this page finishes.
        if (hasCity) {//本地已经有城市数据
            Intent intent = new Intent();
            intent.putExtra("chooseCityCode", hotCity.getCode());
            intent.putExtra("chooseCityName", hotCity.getName());
            setResult(RESULT_OK, intent);
        } else {
            startActivity(new Intent(HomeChooseCityActivity.this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_search:
                // Clearing the text fires onTextChanged, which hides the clear icon and the
                // results panel.
                et_search_city.setText("");
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.et_search_city:
                // Focus is enabled only on the first tap; then the box takes focus and the soft
                // keyboard is shown.
                et_search_city.setFocusable(true);
                et_search_city.setCursorVisible(true);
                et_search_city.setFocusableInTouchMode(true);
                et_search_city.requestFocus();
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(et_search_city, 0);
                break;
            case R.id.rl_get_net_again://重新加载数据
                loadCityData();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Without a city the back key is ignored, so the page can only be left by choosing one.
        if (hasCity) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a location request that is still running when the page closes.
        if (locationHelper != null) {
            locationHelper.stopLocation();
        }
        super.onDestroy();
    }

    /**************************************************************************
     * 默认城市列表的适配器
     *************************************************************************/
    public class OrgCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Position 0 is the single header, and every other position is a city row.
         */
        private static final int TYPE_HEADER = 100;
        private static final int TYPE_ITEM = 101;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == TYPE_HEADER) {
                View view = LayoutInflater.from(HomeChooseCityActivity.this).inflate(R.layout.item_home_org_city_header, viewGroup, false);
                viewHolder = new OrgCityHeaderViewHolder(view);
            } else if (viewType == TYPE_ITEM) {
                View view = LayoutInflater.from(HomeChooseCityActivity.this).inflate(R.layout.item_home_org_city, viewGroup, false);
                viewHolder = new OrgCityViewHolder(view);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The header is rebound each time it comes back on screen, so its grid managers,
            // location request and both adapters are created again each time.
            if (position == 0) {//头部
                final OrgCityHeaderViewHolder headerHolder = (OrgCityHeaderViewHolder) holder;

                GridLayoutManager historyLayoutManager = new GridLayoutManager(HomeChooseCityActivity.this, 3);
                headerHolder.rv_history_city.setLayoutManager(historyLayoutManager);

                GridLayoutManager hotLayoutManager = new GridLayoutManager(HomeChooseCityActivity.this, 3);
                headerHolder.rv_hot_city.setLayoutManager(hotLayoutManager);

                // With fine location granted, the location row is shown and a lookup starts; the
                // callback stops the helper and drops it after the first result.
                if (ActivityCompat.checkSelfPermission(HomeChooseCityActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    headerHolder.ll_location.setVisibility(View.VISIBLE);
                    locationHelper = new LocationHelper(HomeChooseCityActivity.this);
                    locationHelper.setLocationCallback(new LocationHelper.LocationCallback() {
                        @Override
                        public void onLocation(BDLocation location) {
                            LogUtil.isE("城市名称是：" + location.getCity());
                            LogUtil.isE("城市代码是：" + location.getAddress().adcode);
                            locatedCityName = location.getCity();
                            String cityCode = location.getAddress().adcode;
                            // 区县代码截为城市代码
                            locatedCityCode = TextUtils.isEmpty(cityCode) ? null
                                    : String.valueOf((Integer.parseInt(cityCode) / 100) * 100);
                            if (!TextUtils.isEmpty(locatedCityCode)) {
                                headerHolder.tv_location.setText(locatedCityName);
                                headerHolder.tv_location.setTextColor(getResources().getColor(R.color.bg_3BAC6A));
                                headerHolder.tv_location.setTextSize(14);
                                headerHolder.tv_location_tag.setVisibility(View.VISIBLE);
                            } else {
                                // With no code, the location row is hidden, so there is nothing to
                                // tap.
                                headerHolder.ll_location.setVisibility(View.GONE);
                            }
                            locationHelper.stopLocation();
                            locationHelper = null;
                        }
                    });
                    locationHelper.startLocation();
                } else {
                    // Without the permission the row is hidden, and the tip is shown unless the
                    // stored locationPermission already equals today's date string.
                    headerHolder.ll_location.setVisibility(View.GONE);
                    String locationPermission = SpUtils.getString2(HomeChooseCityActivity.this, "locationPermission", null);
                    String currentDate = dateFormat.format(new Date(System.currentTimeMillis()));
                    if (!TextUtils.equals(currentDate, locationPermission)) {
                        CommonUtil.showLocationTip(HomeChooseCityActivity.this);
                    }
                }

                headerHolder.tv_location.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String location = headerHolder.tv_location.getText().toString().trim();
                        // A label that still contains the 定位中 marker means no location has
                        // arrived, so nothing is chosen. Otherwise the located city is saved and
                        // returned as the result. Unlike saveSelectedCity, this path skips history
                        // and always sets a result, even when hasCity is false.
                        if (location.contains("定位中")) {
                            MessageUtils.showToast((Context) HomeChooseCityActivity.this, "正在定位，请稍后");
                        } else {
                            SpUtils.saveString(HomeChooseCityActivity.this, "chooseCityName", locatedCityName);
                            SpUtils.saveString(HomeChooseCityActivity.this, "chooseCityCode", locatedCityCode);

                            Intent intent = new Intent();
                            intent.putExtra("chooseCityCode", locatedCityCode);
                            intent.putExtra("chooseCityName", locatedCityName);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });

                // 初始化历史城市
                String historyKey = SpUtils.getLong2(HomeChooseCityActivity.this, "userInteraction", 0L) + "homeHistoryCity";
                // When no history is saved, the caller's current city, if given, becomes a
                // one-item list under the history title; it is shown but not saved here.
                ArrayList<HomeCity.HotCity> historyCities = SpUtils.getHotCityList(HomeChooseCityActivity.this, historyKey);
                if (historyCities == null) {
                    if (!TextUtils.isEmpty(currentCityCode)) {
                        String cityCode = currentCityCode;
                        String cityName = currentCityName;
                        HomeCity.HotCity hotCity = new HomeCity.HotCity();
                        hotCity.setCode(cityCode);
                        hotCity.setName(cityName);
                        historyCities = new ArrayList<>();
                        historyCities.add(hotCity);
                        headerHolder.tv_history_title.setVisibility(View.VISIBLE);
                    } else {
                        historyCities = new ArrayList<>();
                        headerHolder.tv_history_title.setVisibility(View.GONE);
                    }
                } else {
                    headerHolder.tv_history_title.setVisibility(View.VISIBLE);
                }
                HotCityAdapter hotAdapter = new HotCityAdapter(historyCities);
                headerHolder.rv_history_city.setAdapter(hotAdapter);

                // 初始化热门城市
                final ArrayList<HomeCity.HotCity> cities = cityData.getHostCity();
                // An empty hot list hides the title and leaves rv_hot_city without an adapter.
                if (cities.size() == 0) {
                    headerHolder.tv_hot_title.setVisibility(View.GONE);
                } else {
                    headerHolder.tv_hot_title.setVisibility(View.VISIBLE);
                    HotCityAdapter hotAdapter1 = new HotCityAdapter(cities);
                    headerHolder.rv_hot_city.setAdapter(hotAdapter1);
                }
            } else {
                final OrgCityViewHolder cityHolder = (OrgCityViewHolder) holder;
                // City rows are shifted by one for the header, e.g. position 1 shows orgCities[0].
                final HomeCity.OrgCity orgCity = orgCities.get(position - 1);
                String cityLetter = orgCity.getHeaderWord();
                cityHolder.tv_city_letter.setText(cityLetter);
                cityHolder.tv_city_name.setText(orgCity.getName());
                // The letter is shown only on the first city of each letter group, found by
                // comparing with the previous city; groups stay together as long as header letters
                // follow the pinyin order.
                if (position == 1) {
                    cityHolder.tv_city_letter.setVisibility(View.VISIBLE);
                } else {
                    String lastLetter = orgCities.get(position - 2).getHeaderWord();
                    if (TextUtils.equals(cityLetter, lastLetter)) {
                        cityHolder.tv_city_letter.setVisibility(View.GONE);
                    } else {
                        cityHolder.tv_city_letter.setVisibility(View.VISIBLE);
                    }
                }
                cityHolder.ll_city_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row is converted to a HotCity carrying name and code, so history
                        // stores a single type.
                        HomeCity.HotCity hotCity = new HomeCity.HotCity();
                        hotCity.setName(orgCity.getName());
                        hotCity.setCode(orgCity.getCode());
                        saveSelectedCity(hotCity);
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public int getItemCount() {
            // Adds one row for the header; orgCities must be set before this adapter is attached.
            return orgCities.size() + 1;
        }

        /**
         * Its fields are filled by ButterKnife.bind in the constructor through the matching
         * _ViewBinding class.
         */
        class OrgCityHeaderViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ll_location)
            LinearLayout ll_location;
            @BindView(R.id.tv_location)
            TextView tv_location;
            @BindView(R.id.tv_location_tag)
            TextView tv_location_tag;
            @BindView(R.id.tv_history_title)
            TextView tv_history_title;
            @BindView(R.id.rv_history_city)
            RecyclerView rv_history_city;
            @BindView(R.id.tv_hot_title)
            TextView tv_hot_title;
            @BindView(R.id.rv_hot_city)
            RecyclerView rv_hot_city;

            public OrgCityHeaderViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        class OrgCityViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ll_city_item)
            LinearLayout ll_city_item;
            @BindView(R.id.tv_city_letter)
            TextView tv_city_letter;
            @BindView(R.id.tv_city_name)
            TextView tv_city_name;

            public OrgCityViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**************************************************************************
     * 热门城市的适配器
     *************************************************************************/
    public class HotCityAdapter extends RecyclerView.Adapter {
        /**
         * Holds the list it is given without copying it; both the history and hot-city grids use
         * this adapter.
         */
        private ArrayList<HomeCity.HotCity> cities;

        public HotCityAdapter(ArrayList<HomeCity.HotCity> cities) {
            this.cities = cities;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(HomeChooseCityActivity.this).inflate(R.layout.item_home_hot_city, parent, false);
            return new HotCityViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            HotCityViewHolder hotHolder = (HotCityViewHolder) holder;
            final HomeCity.HotCity hotCity = cities.get(position);
            hotHolder.tv_city.setText(hotCity.getName());
            hotHolder.tv_city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A history or hot city goes through saveSelectedCity, which moves it to the
                    // front of history.
                    saveSelectedCity(hotCity);
                }
            });
        }

        @Override
        public int getItemCount() {
            return cities.size();
        }

        class HotCityViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_city)
            TextView tv_city;

            public HotCityViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**************************************************************************
     * 搜索结果的适配器
     *************************************************************************/
    public class SearchAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(HomeChooseCityActivity.this).inflate(R.layout.item_home_org_city, parent, false);
            return new SearchViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SearchViewHolder searchHolder = (SearchViewHolder) holder;
            // Search rows reuse the city row layout with the letter hidden, since results are not
            // grouped.
            searchHolder.tv_city_letter.setVisibility(View.GONE);
            // Reads the shared searchResults, which onTextChanged refills before notifying.
            final HomeCity.OrgCity orgCity = searchResults.get(position);
            searchHolder.tv_city_name.setText(orgCity.getName());
            searchHolder.ll_city_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeCity.HotCity hotCity = new HomeCity.HotCity();
                    hotCity.setName(orgCity.getName());
                    hotCity.setCode(orgCity.getCode());
                    saveSelectedCity(hotCity);
                }
            });
        }

        @Override
        public int getItemCount() {
            return searchResults.size();
        }

        class SearchViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ll_city_item)
            LinearLayout ll_city_item;
            @BindView(R.id.tv_city_letter)
            TextView tv_city_letter;
            @BindView(R.id.tv_city_name)
            TextView tv_city_name;

            public SearchViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
