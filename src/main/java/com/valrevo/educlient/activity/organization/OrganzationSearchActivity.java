/*
 * Runs the organisation search screen. It takes a query from the text box and keeps up to ten
 * distinct past queries, stored under the "orgHistory" key and shown as tappable tags. Both the
 * keyboard search action and the search button update that list, save it, and open
 * SearchCompleteActivity with the query in the "content" extra. onResume reloads the stored list
 * into searchHistory and rebuilds the tags. The two confirmation dialogs edit that same list and
 * save it back.
 */
package com.valrevo.educlient.activity.organization;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class OrganzationSearchActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.et_search_text)
    EditText et_search_text;
    @BindView(R.id.tfl_layout)
    TagFlowLayout tfl_layout;
    /**
     * Past queries, oldest first and newest last. loadHistory replaces this list with the stored
     * copy on every resume.
     */
    private ArrayList<String> searchHistory = new ArrayList<>();
    private String cityCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organzation_search;
    }

    @Override
    protected void initData() {
        iv_close.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        CommonUtil.setEmojiFilter(et_search_text, 30);
        Intent intent = getIntent();
        cityCode = intent.getStringExtra("cityCode");
        //搜索完成
        et_search_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean isConsume = false;
                // Only the keyboard's search action is consumed. For any other action, false is
                // returned so the system handles it as usual.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // Emptiness is tested here on the raw text, so a query of only spaces counts
                    // as non-empty and is stored. The search button, by contrast, trims before
                    // testing.
                    if (!TextUtils.isEmpty(et_search_text.getText().toString())){
                        String content = et_search_text.getText().toString();
                        // An exact duplicate is not added again and keeps its old position. A new
                        // query is appended, but once there are ten entries the oldest one at
                        // index 0 is dropped first. For example, ten entries plus "art" leaves the
                        // old entries two to ten followed by "art".
                        if (searchHistory != null && searchHistory.size() > 0){
                            if (!searchHistory.contains(content)){
                                if (searchHistory.size() >= 10){
                                    searchHistory.remove(0);
                                    searchHistory.add(content);
                                }else {
                                    searchHistory.add(content);
                                }
                            }
                        }else {
                            // A null or empty list is replaced by a new one that holds just this
                            // query.
                            searchHistory = new ArrayList<>();
                            searchHistory.add(content);
                        }
                        // The list is saved before the result screen opens, so the reload in
                        // onResume on return includes this query.
                        SpUtils.saveStringListCopy(OrganzationSearchActivity.this,searchHistory,"orgHistory");
                        Intent intent = new Intent(OrganzationSearchActivity.this,SearchCompleteActivity.class);
                        intent.putExtra("content",content);
                        startActivity(intent);
                    }else {
                        // An empty box still opens the result screen, with an empty content
                        // string, and leaves the history untouched.
                        Intent intent = new Intent(OrganzationSearchActivity.this,SearchCompleteActivity.class);
                        intent.putExtra("content","");
                        startActivity(intent);
                    }
                    // After the result screen is started, the keyboard is hidden using the window
                    // token of the view that currently has focus.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()){
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
                    }
                    isConsume = true;
                }
                return isConsume;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, rather than once in initData, lets the tags reflect changes saved while
        // the screen was away, such as a search made from this screen.
        loadHistory();
    }

    /**
     * Replaces searchHistory with the stored list. When the list has entries, it sets a new tag
     * adapter over it and shows the clear-all icon. With no entries, only the icon is hidden and
     * any earlier adapter is left in place.
     */
    private void loadHistory() {
        searchHistory = SpUtils.getStringListCopy(this, "orgHistory");
        if (searchHistory != null && searchHistory.size() > 0) {
            iv_delete.setVisibility(View.VISIBLE);
            tfl_layout.setAdapter(new TagAdapter<String>(searchHistory) {
                @Override
                public View getView(FlowLayout parent, int position, final String s) {
                    TextView tv = new TextView(OrganzationSearchActivity.this);
                    tv.setPadding(15,12,15,12);
                    tv.setTextSize(14);
                    tv.setTextColor(getResources().getColor(R.color.bg_black_normal));
                    tv.setSingleLine();
                    tv.setBackgroundResource(R.drawable.bg_home_search);
                    // Queries of one to four characters get a fixed 80dp width with centred text,
                    // so short tags line up. Longer queries size to their text.
                    if (!TextUtils.isEmpty(s)){
                        if (s.length() <=4){
                            tv.setWidth(dpToPx(OrganzationSearchActivity.this,80));
                            tv.setGravity(Gravity.CENTER);
                        }
                    }
                    tv.setText(s);
                    // Returning true consumes the long press, so the tap handler below does not
                    // also fire.
                    tv.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            deleteHistoryItem(s);
                            return true;
                        }
                    });
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(OrganzationSearchActivity.this,SearchCompleteActivity.class);
                            // The tapped query is read from searchHistory by position and copied
                            // back into the text box before the result screen opens. The history
                            // itself is not reordered.
                            intent.putExtra("content",searchHistory.get(position));
                            et_search_text.setText(searchHistory.get(position));
                            startActivity(intent);
                        }
                    });
                    return tv;
                }
            });
        }else {
            iv_delete.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for confirmation, then removes the entry equal to s, updates the clear-all icon, saves
     * the list and redraws the tags. The dialog is not cancelable, so back presses and outside
     * taps do not close it; the user must press one of its two buttons.
     */
    private void deleteHistoryItem(final String s) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout,null);
        builder.setView(view);
        TextView tv_dialog_text = view.findViewById(R.id.tv_dialog_text);
        TextView tv_dialog_sure = view.findViewById(R.id.tv_dialog_sure);
        TextView tv_dialog_cancel = view.findViewById(R.id.tv_dialog_cancel);
        tv_dialog_text.setText("确定删除该条历史记录吗?");
        final AlertDialog dialog = builder.create();
        /**
         * 消除边框
         */
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // remove(Object) deletes the first string equal to s. The search paths skip
                // duplicates, so normally there is just one match.
                searchHistory.remove(s);
                if (searchHistory != null && searchHistory.size() > 0){
                    iv_delete.setVisibility(View.VISIBLE);
                }else {
                    iv_delete.setVisibility(View.GONE);
                }
                SpUtils.saveStringListCopy(OrganzationSearchActivity.this,searchHistory,"orgHistory");
                // notifyDataChanged makes the flow layout rebuild its tags from the adapter's
                // data.
                tfl_layout.getAdapter().notifyDataChanged();
            }
        });
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Uses the same dialog layout as the single delete. Confirming empties the whole list, hides
     * the clear-all icon, saves the empty list and redraws the tags.
     */
    private void showClearAllDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout,null);
        builder.setView(view);
        TextView tv_dialog_text = view.findViewById(R.id.tv_dialog_text);
        TextView tv_dialog_sure = view.findViewById(R.id.tv_dialog_sure);
        TextView tv_dialog_cancel = view.findViewById(R.id.tv_dialog_cancel);
        tv_dialog_text.setText("确定删除全部历史记录吗?");
        final AlertDialog dialog = builder.create();
        /**
         * 消除边框
         */
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                searchHistory.clear();
                iv_delete.setVisibility(View.GONE);
                SpUtils.saveStringListCopy(OrganzationSearchActivity.this,searchHistory,"orgHistory");
                tfl_layout.getAdapter().notifyDataChanged();
            }
        });
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * dp转px
     */
    public static int dpToPx(Context context, float dp) {
        // Multiplies by the screen density and adds 0.5 before the int cast truncates, which
        // rounds to the nearest pixel. For example, 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so
        // the result is 5 rather than 4.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_close:
                finish();
                break;
            // The delete icon clears all history after confirmation. Single entries are removed by
            // long-pressing a tag.
            case R.id.iv_delete:
                showClearAllDialog();
                break;
            case R.id.tv_search:
                // Unlike the keyboard path, emptiness is tested on the trimmed text, so a query of
                // only spaces opens the result screen with empty content. A non-empty query is
                // stored untrimmed, under the same ten-entry, no-duplicate rules.
                if (!TextUtils.isEmpty(et_search_text.getText().toString().trim())) {
                    String content = et_search_text.getText().toString();
                    if (searchHistory != null && searchHistory.size() > 0){
                        if (!searchHistory.contains(content)){
                            if (searchHistory.size() >= 10){
                                searchHistory.remove(0);
                                searchHistory.add(content);
                            }else {
                                searchHistory.add(content);
                            }
                        }
                    }else {
                        searchHistory = new ArrayList<>();
                        searchHistory.add(content);
                    }
                    // The list is persisted before the result screen starts, so returning to this
                    // screen shows the updated tags.
                    SpUtils.saveStringListCopy(OrganzationSearchActivity.this,searchHistory,"orgHistory");
                    Intent intent = new Intent(OrganzationSearchActivity.this,SearchCompleteActivity.class);
                    intent.putExtra("content",content);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(OrganzationSearchActivity.this,SearchCompleteActivity.class);
                    intent.putExtra("content","");
                    startActivity(intent);
                }
                break;
        }
    }
}
