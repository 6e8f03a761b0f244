/*
 * Lists cities in a RecyclerView and drives one step of a two-level location picker. In mode 0
 * each row shows a choose icon, and tapping it opens SelectSubAreaActivity with that city's code.
 * In any other mode, tapping posts the code as cityCode to the student update endpoint, using the
 * token read at construction. On a 200 reply the current screen and the province screen, if still
 * held, are closed; other replies go to MessageUtils.handleContextError.
 */
package com.valrevo.educlient.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.mine.SelectProvinceActivity;
import com.valrevo.educlient.activity.mine.SelectSubAreaActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.HttpBaseBean;
import com.valrevo.educlient.bean.mine.CityData;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class CitySelectAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<CityData.City> cities;

    private LayoutInflater inflater;

    /**
     * 0 makes rows open the sub-area screen; any other value makes a tap save the chosen city.
     */
    private int mode;

    private String token;

    private String code;

    public CitySelectAdapter(List<CityData.City> cities, Context context, int mode) {
        this.cities = cities;
        this.context = context;
        this.mode = mode;
        inflater = LayoutInflater.from(context);
        // The token is read once here, so a token stored later is not seen by this adapter; it is
        // null when none is saved.
        token = SpUtils.getString2(context, "token", null);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Delegates to the typed createHolder so the holder's fields can be reached without casts.
        return createHolder(parent, viewType);
    }

    @NonNull
    public CityViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent without attaching applies the item's layout params, while
        // RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.city_data_item, parent, false);
        CityViewHolder holder = new CityViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CityViewHolder instances.
        bindHolder((CityViewHolder) holder, position);
    }

    public void bindHolder(@NonNull CityViewHolder holder, int position) {
        holder.titleView.setText(cities.get(position).getName());
        // Visibility is set in both branches so a recycled holder never keeps a value from an
        // earlier bind.
        if (mode == 0) {
            holder.chooseView.setVisibility(View.VISIBLE);
        } else {
            holder.chooseView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    /**
     * Sends the chosen code as cityCode. On code 200, closes this screen and, if it is still open,
     * the province screen. This needs context to be a SelectSubAreaActivity, or it throws.
     */
    private void updateCity(final String code) {
        Map<String, String> body = new HashMap<>();
        body.put("cityCode", code);
        OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/student/updateInfo", body, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                // Any network-level failure only shows a toast; nothing is retried and the screen
                // stays open.
                MessageUtils.showToast(context, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE(response);
                Gson gson = new Gson();
                // An empty response body is ignored, with no message to the user.
                if (!TextUtils.isEmpty(response)) {
                    HttpBaseBean data = gson.fromJson(response, HttpBaseBean.class);
                    if (200 == data.getCode()) {
                        ((SelectSubAreaActivity) context).finish();
                        // The province screen is reached through its static reference, which may
                        // already be null.
                        if (SelectProvinceActivity.mContext != null) {
                            SelectProvinceActivity.mContext.finish();
                        }
                    } else {
                        // Any code other than 200, such as 401 or 500, is passed with the raw
                        // response to the shared error handler.
                        MessageUtils.handleContextError(context, response);
                    }
                }
            }
        });
    }

    /**
     * Being an inner class, the holder reads the adapter's mode, cities and context when a row is
     * clicked.
     */
    class CityViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        ImageView chooseView;

        public CityViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_common_tti_title);
            chooseView = (ImageView) itemView.findViewById(R.id.iv_common_tti_choose);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mode == 0) {
                        Intent intent = new Intent(context, SelectSubAreaActivity.class);
                        // getLayoutPosition is read at click time, so the code belongs to the row
                        // shown now, not the row present when the listener was set.
                        intent.putExtra("code", cities.get(getLayoutPosition()).getCode());
                        context.startActivity(intent);
                    } else {
                        updateCity(cities.get(getLayoutPosition()).getCode());
                    }
                }
            });
        }
    }
}
