/*
 * Shows the search entry screen, with past search terms drawn as tags in a flow layout. The user
 * can submit a new term, tap a tag to search again, long-press a tag to delete it, or clear the
 * whole list. A submitted term is read into the stored list under a per-key string, moved or
 * inserted at the front (the list is capped at ten), saved, and then HomeSearchCourseActivity is
 * opened with the "searchContent" extra. onResume and onNewIntent both reload the stored list, so
 * the tags show what changed while another screen was on top. The historyList field is shared by
 * the submit handlers, the tag adapter and the delete dialogs.
 */
package com.valrevo.educlient.activity.home.course;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class HomeSearchHistoryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the last list read from storage. It is replaced on every load and every submit, and
     * the adapter built in loadHistory wraps whichever list was current when it was created.
     */
    private ArrayList<String> historyList;
    private TagAdapter adapter;

    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_delete_history)
    ImageView iv_delete_history;
    @BindView(R.id.tfl_search_history)
    TagFlowLayout tfl_search_history;
    @BindView(R.id.et_search_course)
    EditText et_search_course;
    @BindView(R.id.tv_search_course)
    TextView tv_search_course;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search_history;
    }

    @Override
    protected void initData() {
        final Intent intent = getIntent();
        CommonUtil.setEmojiFilter(et_search_course, 30);
        // An incoming term pre-fills the field, and the cursor is placed after its last character.
        String searchContent = intent.getStringExtra("searchContent");
        if (!TextUtils.isEmpty(searchContent)) {
            et_search_course.setText(searchContent);
            et_search_course.setSelection(searchContent.length());
        }
        iv_close.setOnClickListener(this);
        tv_search_course.setOnClickListener(this);
        iv_delete_history.setOnClickListener(this);
        // The keyboard's search key runs the same store-then-open sequence as the search button.
        et_search_course.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for the search action, which consumes it; any other IME action
                // returns false so it keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchStr = et_search_course.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchStr)) {
                        // The storage key is the stored long followed by a fixed suffix; for
                        // example, a stored 42 gives "42homesearchcourse". History is therefore
                        // kept separately for each value of that long.
                        historyList = SpUtils.getStringList(HomeSearchHistoryActivity.this, SpUtils.getLong(HomeSearchHistoryActivity.this, "userInteraction", 0L) + "homesearchcourse");
                        if (historyList == null) {
                            historyList = new ArrayList<>();
                        }
                        // With a full list of ten, a repeated term is removed from its old place,
                        // while a new term pushes out the oldest (last) entry. For example, [a..j]
                        // plus "k" drops j and gives [k,a..i]; plus "c" gives [c,a,b,d..j]. Either
                        // way the size stays at ten.
                        if (historyList.size() >= 10) {
                            if (historyList.contains(searchStr)) {
                                historyList.remove(searchStr);
                            } else {
                                historyList.remove(historyList.size() - 1);
                            }
                        } else {
                            if (historyList.contains(searchStr)) {
                                historyList.remove(searchStr);
                            }
                        }
                        // The newest term always goes to index 0, so the tags show the most recent
                        // search first.
                        historyList.add(0, searchStr);
                        SpUtils.saveStringList(HomeSearchHistoryActivity.this, historyList, SpUtils.getLong(HomeSearchHistoryActivity.this, "userInteraction", 0L) + "homesearchcourse");
                    }
                    // The search screen opens even when the trimmed text is empty, in which case
                    // it receives an empty string and history is not touched.
                    Intent intent = new Intent(HomeSearchHistoryActivity.this, HomeSearchCourseActivity.class);
                    intent.putExtra("searchContent", searchStr);
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reloads the tags when the activity gets a new intent instead of being recreated.
        super.onNewIntent(intent);
        LogUtil.isE("onNewIntent");
        loadHistory();
    }

    @Override
    protected void onResume() {
        // Reloading on every resume picks up terms saved by this screen just before the search
        // screen opened.
        super.onResume();
        loadHistory();
    }

    private void loadHistory() {
        historyList = SpUtils.getStringList(HomeSearchHistoryActivity.this, SpUtils.getLong(HomeSearchHistoryActivity.this, "userInteraction", 0L) + "homesearchcourse");
        // With no stored list or an empty one, both the tag area and the clear-all icon are
        // hidden.
        if (historyList == null || historyList.size() == 0) {
            tfl_search_history.setVisibility(View.GONE);
            iv_delete_history.setVisibility(View.GONE);
        } else {
            iv_delete_history.setVisibility(View.VISIBLE);
            tfl_search_history.setVisibility(View.VISIBLE);
            // A new adapter is built on each load over the list just read, and the tag layout is
            // given that new adapter.
            adapter = new TagAdapter<String>(historyList) {
                @Override
                public View getView(FlowLayout parent, int position, final String s) {
                    TextView tv = (TextView) LayoutInflater.from(HomeSearchHistoryActivity.this).inflate(R.layout.item_home_search_history, tfl_search_history, false);
                    tv.setText(s);
                    // A long press asks for confirmation in a custom dialog layout and deletes
                    // only this tag's term.
                    tv.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(HomeSearchHistoryActivity.this);
                            View view = LayoutInflater.from(HomeSearchHistoryActivity.this).inflate(R.layout.setting_dialog_layout, null);
                            builder.setView(view);
                            TextView tv_dialog_text = view.findViewById(R.id.tv_dialog_text);
                            tv_dialog_text.setText("确认删除此条历史记录吗？");
                            TextView tv_dialog_sure = view.findViewById(R.id.tv_dialog_sure);
                            TextView tv_dialog_cancel = view.findViewById(R.id.tv_dialog_cancel);
                            final AlertDialog dialog = builder.create();
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.show();
                            tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Removes the first entry equal to this tag's text, saves the
                                    // list under the same key, and redraws the tags from the
                                    // shared list. If the list becomes empty, only the clear-all
                                    // icon is hidden, and the tag area stays visible with no tags.
                                    historyList.remove(s);
                                    SpUtils.saveStringList(HomeSearchHistoryActivity.this, historyList, SpUtils.getLong(HomeSearchHistoryActivity.this, "userInteraction", 0L) + "homesearchcourse");
                                    adapter.notifyDataChanged();
                                    if (historyList.size() == 0) {
                                        iv_delete_history.setVisibility(View.GONE);
                                    }
                                    dialog.dismiss();
                                }
                            });
                            tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                            return true;
                        }
                    });
                    // A tap puts the term back in the edit field and searches again, without
                    // changing the order of the history.
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(HomeSearchHistoryActivity.this, HomeSearchCourseActivity.class);
                            intent.putExtra("searchContent", s);
                            et_search_course.setText(s);
                            et_search_course.setSelection(s.length());
                            startActivity(intent);
                        }
                    });
                    return tv;
                }
            };
            tfl_search_history.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clear-all re-reads the list from storage rather than using the field, empties it and
            // saves the empty list.
            case R.id.iv_delete_history:
                final AlertDialog.Builder builder = new AlertDialog.Builder(HomeSearchHistoryActivity.this);
                View view = LayoutInflater.from(HomeSearchHistoryActivity.this).inflate(R.layout.setting_dialog_layout, null);
                builder.setView(view);
                TextView tv_dialog_text = view.findViewById(R.id.tv_dialog_text);
                tv_dialog_text.setText("确认清空历史记录吗？");
                TextView tv_dialog_sure = view.findViewById(R.id.tv_dialog_sure);
                TextView tv_dialog_cancel = view.findViewById(R.id.tv_dialog_cancel);
                final AlertDialog dialog = builder.create();
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        historyList = SpUtils.getStringList(HomeSearchHistoryActivity.this, SpUtils.getLong(HomeSearchHistoryActivity.this, "userInteraction", 0L) + "homesearchcourse");
                        // When nothing was stored there is nothing to save, but both views are
                        // hidden anyway.
                        if (historyList != null) {
                            historyList.clear();
                            SpUtils.saveStringList(HomeSearchHistoryActivity.this, historyList, SpUtils.getLong(HomeSearchHistoryActivity.this, "userInteraction", 0L) + "homesearchcourse");
                        }
                        tfl_search_history.setVisibility(View.GONE);
                        iv_delete_history.setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                });
                tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.iv_close:
                finish();
                break;
            // The search button uses the same rules as the keyboard search action: the term moves
            // to the front, the list is capped at ten, and the screen opens even if the text is
            // empty.
            case R.id.tv_search_course:
                String searchStr = et_search_course.getText().toString().trim();
                if (!TextUtils.isEmpty(searchStr)) {
                    historyList = SpUtils.getStringList(HomeSearchHistoryActivity.this, SpUtils.getLong(HomeSearchHistoryActivity.this, "userInteraction", 0L) + "homesearchcourse");
                    if (historyList == null) {
                        historyList = new ArrayList<>();
                    }
                    if (historyList.size() >= 10) {
                        if (historyList.contains(searchStr)) {
                            historyList.remove(searchStr);
                        } else {
                            historyList.remove(historyList.size() - 1);
                        }
                    } else {
                        if (historyList.contains(searchStr)) {
                            historyList.remove(searchStr);
                        }
                    }
                    historyList.add(0, searchStr);
                    SpUtils.saveStringList(HomeSearchHistoryActivity.this, historyList, SpUtils.getLong(HomeSearchHistoryActivity.this, "userInteraction", 0L) + "homesearchcourse");
                }
                Intent intent = new Intent(HomeSearchHistoryActivity.this, HomeSearchCourseActivity.class);
                intent.putExtra("searchContent", searchStr);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
