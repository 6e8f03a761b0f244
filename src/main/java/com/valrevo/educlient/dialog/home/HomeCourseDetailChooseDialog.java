/*
 * Bottom-anchored dialog that lets the user pick one of a course's price types, shows that type's
 * price (or the lowest-to-highest range before any pick), and on confirm either writes the chosen
 * label into a caller-supplied TextView or opens CourseBuyActivity with the selection. The
 * constructor binds the views and calls setupViews only when the price list is non-empty;
 * setupViews fills the icon and price, builds the tag list and attaches listeners. Tag clicks
 * update the shared fields selectedPriceId, currentPrice and priceLabel, and onClick reads them
 * when confirm is pressed. buyType decides whether groupon or regular prices are used and what
 * confirming does.
 */
package com.valrevo.educlient.dialog.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.home.course.CourseBuyActivity;
import com.valrevo.educlient.activity.home.course.HomeCourseDetailActivity;
import com.valrevo.educlient.bean.home.course.HomeCourseDetail;
import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * des: 课程详情-类型选择弹窗
 *
 */

public class HomeCourseDetailChooseDialog extends Dialog implements View.OnClickListener{
    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.iv_course_icon)
    ImageView iv_course_icon;

    //普通/拼团/再次拼团数字
    @BindView(R.id.tv_integer_lowest)
    TextView tv_integer_lowest;

    @BindView(R.id.tv_decimal_lowest)
    TextView tv_decimal_lowest;

    @BindView(R.id.tv_number_unit)
    TextView tv_number_unit;

    //最高价的layout
    @BindView(R.id.ll_price_highest)
    LinearLayout ll_price_highest;

    //最高拼团数字
    @BindView(R.id.tv_integer_highest)
    TextView tv_integer_highest;

    @BindView(R.id.tv_decimal_highest)
    TextView tv_decimal_highest;

    @BindView(R.id.tv_number_unit_highest_price)
    TextView tv_number_unit_highest_price;

    @BindView(R.id.tv_course_choose_name)
    TextView tv_course_choose_name;

    @BindView(R.id.tfl_course_choose)
    TagFlowLayout tfl_course_choose;

    @BindView(R.id.tv_choose_minus)
    TextView tv_choose_minus;

    @BindView(R.id.tv_choose_amount)
    TextView tv_choose_amount;

    @BindView(R.id.tv_choose_plus)
    TextView tv_choose_plus;

    @BindView(R.id.tv_add_shopping_car)
    TextView tv_add_shopping_car;

    @BindView(R.id.tv_buy)
    TextView tv_buy;

    @BindView(R.id.tv_sure)
    TextView tv_sure;

    private Context context;
    private String iconUrl;
    private ArrayList<HomeCourseDetail.PriceInfo> priceInfos;
    private String selectedPriceId; //选中的课程类型ID
    private String currentPrice; //课程现价
    /**
     * Always two fraction digits with US symbols, so the decimal separator is a dot whatever the
     * device locale; the later split on "\\." into integer and fraction parts relies on that.
     */
    DecimalFormat priceFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    private String priceLabel; //选择课程类型的文字
    private TextView targetTextView; //目标文字控件
    /**
     * Values checked in this class: "group" and "add" read groupon prices, "select" makes confirm
     * only write the label back, and any other value reads the regular price and opens the
     * purchase screen on confirm.
     */
    private String buyType; //购买类型：拼团/普通
    /**
     * Forwarded unchanged as the courseInfo extra when the purchase screen opens; not read
     * otherwise here.
     */
    private HomeCourseDetail.Data courseDetail;
    /**
     * Not shown anywhere; only forwarded as the groupId extra when the purchase screen is opened.
     */
    private String groupId; //拼团id

    public HomeCourseDetailChooseDialog(@NonNull Context context, int themeResId, String iconUrl,
                                        ArrayList<HomeCourseDetail.PriceInfo> priceInfos, String selectedPriceId,
                                        TextView targetTextView, String buyType, HomeCourseDetail.Data courseDetail, String groupId) {
        super(context, themeResId);
        // The layout must be set before binding, because ButterKnife looks up the annotated views
        // in the window's decor view, and they are only there after setContentView.
        setContentView(R.layout.dialog_home_course_detail_choose);
        ButterKnife.bind(this);

        this.context = context;
        this.iconUrl = iconUrl;
        this.priceInfos = priceInfos;
        this.selectedPriceId = selectedPriceId;
        this.targetTextView = targetTextView;
        this.buyType = buyType;
        this.courseDetail = courseDetail;
        this.groupId = groupId;

        getWindow().setWindowAnimations(R.style.dialogWindowAnim);

        // Full width, content height, pinned to the bottom edge, so the dialog sits like a bottom
        // sheet; onWindowAttributesChanged pushes the edited params to the window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(lp);

        // With a null or empty list setupViews never runs, so no click listeners are attached and
        // the bound views keep their layout defaults.
        if(priceInfos!=null && priceInfos.size()>0){
            setupViews();
        }
    }

    /**
     * Called once from the constructor with a non-empty priceInfos. The price area takes one of
     * two paths, depending on whether a type was preselected, and then the tag list and the
     * remaining listeners are set up.
     */
    private void setupViews() {
        tv_sure.setOnClickListener(this);

        //设置课程图片
        if(!TextUtils.isEmpty(iconUrl)){
            // Glide is given the application context, so the load follows the application's
            // lifecycle rather than the dialog's; the empty-course image serves as both
            // placeholder and error image.
            Glide.with(MyApplication.mContext)
                    .load(iconUrl)
                    .placeholder(R.mipmap.img_empty_all_course)
                    .error(R.mipmap.img_empty_all_course)
                    .into(iv_course_icon);
        }else {
            iv_course_icon.setImageResource(R.mipmap.img_empty_all_course);
        }
        //设置价格
        if(!TextUtils.isEmpty(selectedPriceId) && selectedPriceId!=null){//点击了type
            // Every entry whose id equals the preselected one is applied in turn, so with
            // duplicate ids the last one wins; with no match, priceLabel and currentPrice stay
            // null and the price views keep their defaults.
            for(HomeCourseDetail.PriceInfo t:priceInfos){
                if(TextUtils.equals(selectedPriceId,t.getId())){
                    priceLabel = t.getPriceName() + " " + t.getClassTimeCount() + "课时";

                    if(TextUtils.equals("group",buyType) || TextUtils.equals("add",buyType)){
                        currentPrice=t.getGrouponPrice();
                    }else{
                        currentPrice= t.getCurrentPrice();
                    }
                    // An empty price maps to -1 so the display block below is skipped; a
                    // non-numeric string makes parseDouble throw NumberFormatException.
                    double price = TextUtils.isEmpty(currentPrice) ? -1 : Double.parseDouble(currentPrice);
                        if(price >= 0){
                        // Prices above 10000 are shown in units of ten thousand, truncated to two
                        // places: 12345.678 / 10000 = 1.2345678, ROUND_DOWN gives 1.23, and the
                        // unit label is made visible. Exactly 10000 is not above the limit and
                        // shows as 10000.00 without the unit.
                        if(price>10000){
                            String integerD = String.valueOf(price / 10000);
                            // Building the BigDecimal from the double's string form makes it work
                            // on the printed digits rather than the binary expansion, so the
                            // truncation cuts the digits that would appear.
                            BigDecimal bigDecimal = new BigDecimal(integerD);
                            price = bigDecimal.setScale(2,BigDecimal.ROUND_DOWN).doubleValue();

                            tv_number_unit.setVisibility(View.VISIBLE);
                        }else{
                            tv_number_unit.setVisibility(View.GONE);
                        }

                        // With the format above, 5 becomes "5.00" and splits into "5" and "00"; on
                        // this path the dot is appended to the integer part, while the range path
                        // below puts it in front of the fraction.
                        String priceStr = priceFormat.format(price);
                        String[] priceList = priceStr.split("\\.");
                        tv_integer_lowest.setText(priceList[0]+".");//整数类型课程类型是5.00增加一个.
                        tv_decimal_lowest.setText(priceList[1]);

                        CommonUtil.setPriceTextType(context,tv_integer_lowest);
                        CommonUtil.setPriceTextType(context,tv_decimal_lowest);
                    }

                    tv_course_choose_name.setText("选择  " + t.getPriceName() + "  " + t.getClassTimeCount() + "课时");
                }
            }
        }else {//没有点击type
            // No preselection: collect every non-empty, non-negative price of the active kind
            // (groupon or regular) so the span from cheapest to dearest can be shown.
            ArrayList<Double> allPrices = new ArrayList<>();
            for(HomeCourseDetail.PriceInfo t:priceInfos){
                String price;
                if(TextUtils.equals("group",buyType) || TextUtils.equals("add",buyType)){
                    price = t.getGrouponPrice();
                }else{
                    price = t.getCurrentPrice();
                }

                if(!TextUtils.isEmpty(price)){
                    double dPrice = Double.parseDouble(price);
                    if(dPrice >= 0){
                        allPrices.add(dPrice);
                    }
                }
            }

            // Example: prices 99, 199 and 15000 give lowest 99 and highest 15000, which the range
            // branch shows as 99.00 and 1.50, with the unit label visible only on the highest
            // side.
            Double lowest = Collections.min(allPrices);
            Double highest = Collections.max(allPrices);

            if(lowest == highest){//如果最低最高相等，则显示一个
                ll_price_highest.setVisibility(View.GONE);

                if(lowest>10000){
                    String integerD = String.valueOf(lowest / 10000);
                    BigDecimal bigDecimal = new BigDecimal(integerD);
                    lowest = bigDecimal.setScale(2,BigDecimal.ROUND_DOWN).doubleValue();

                    tv_number_unit.setVisibility(View.VISIBLE);
                }else{
                    tv_number_unit.setVisibility(View.GONE);
                }

                String priceStr = priceFormat.format(lowest);
                String[] priceList = priceStr.split("\\.");
                tv_integer_lowest.setText(priceList[0]);
                tv_decimal_lowest.setText("."+priceList[1]);

                CommonUtil.setPriceTextType(context,tv_integer_lowest);
                CommonUtil.setPriceTextType(context,tv_decimal_lowest);
            }else{
                // Each end is converted on its own, so each side controls its own unit label; the
                // lowest side uses tv_number_unit and the highest side uses
                // tv_number_unit_highest_price.
                ll_price_highest.setVisibility(View.VISIBLE);

                if(lowest>10000){
                    String integerD = String.valueOf(lowest / 10000);
                    BigDecimal bigDecimal = new BigDecimal(integerD);
                    lowest = bigDecimal.setScale(2,BigDecimal.ROUND_DOWN).doubleValue();

                    tv_number_unit.setVisibility(View.VISIBLE);
                }else{
                    tv_number_unit.setVisibility(View.GONE);
                }

                String lowestPriceStr = priceFormat.format(lowest);
                String[] lowestPriceList = lowestPriceStr.split("\\.");

                if(highest>10000){
                    String integerD = String.valueOf(highest / 10000);
                    BigDecimal bigDecimal = new BigDecimal(integerD);
                    highest = bigDecimal.setScale(2,BigDecimal.ROUND_DOWN).doubleValue();

                    tv_number_unit_highest_price.setVisibility(View.VISIBLE);
                }else{
                    tv_number_unit_highest_price.setVisibility(View.GONE);
                }

                String highestPriceStr = priceFormat.format(highest);
                String[] highestPriceList = highestPriceStr.split("\\.");

                tv_integer_lowest.setText(lowestPriceList[0]);
                tv_decimal_lowest.setText("."+lowestPriceList[1]);

                tv_integer_highest.setText(highestPriceList[0]);
                tv_decimal_highest.setText("."+highestPriceList[1]);

                CommonUtil.setPriceTextType(context,tv_integer_lowest);
                CommonUtil.setPriceTextType(context,tv_decimal_lowest);
                CommonUtil.setPriceTextType(context,tv_integer_highest);
                CommonUtil.setPriceTextType(context,tv_decimal_highest);
            }
        }

        //设置type表
        tfl_course_choose.setAdapter(new TagAdapter<HomeCourseDetail.PriceInfo>(priceInfos) {
            // Builds a new TextView for each tag on every refresh. The entry whose id equals
            // selectedPriceId gets the green outline and text colour, so calling notifyDataChanged
            // after a click moves the highlight.
            @Override
            public View getView(FlowLayout parent, int position, HomeCourseDetail.PriceInfo priceInfo) {
                TextView typeName = new TextView(context);

                if(TextUtils.equals(priceInfos.get(position).getId(),selectedPriceId)){
                    typeName.setBackgroundResource(R.drawable.bg_green_stoke_5dp);
                    typeName.setTextColor(context.getResources().getColor(R.color.bg_green_line));
                }else{
                    typeName.setBackgroundResource(R.drawable.bg_f5f7fa_5dp);
                    typeName.setTextColor(context.getResources().getColor(R.color.bg_black_home_bottom));
                }
                // setPadding takes pixels while setTextSize(float) takes scaled pixels (sp), so
                // the text follows the user's font scale but the padding does not.
                typeName.setPadding(20,10,20,10);
                typeName.setTextSize(14);
                typeName.setText(priceInfos.get(position).getPriceName() + "  "
                        + priceInfos.get(position).getClassTimeCount() + "课时");

                return typeName;
            }
        });

        tfl_course_choose.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A single type's price replaces the range, so the highest-price block is hidden.
                ll_price_highest.setVisibility(View.GONE);

                selectedPriceId = priceInfos.get(position).getId();
                // Also stored in HomeCourseDetailActivity's static field, so the choice outlives
                // this dialog and can be read by that activity.
                HomeCourseDetailActivity.choosePriceId = priceInfos.get(position).getId();

                if(TextUtils.equals("group",buyType) || TextUtils.equals("add",buyType)){
                    currentPrice = priceInfos.get(position).getGrouponPrice();
                }else{
                    currentPrice= priceInfos.get(position).getCurrentPrice();
                }
                // Same conversion as in setupViews: an empty price gives -1 and leaves the price
                // views unchanged, and amounts above 10000 become ten-thousand units truncated to
                // two places.
                double price = TextUtils.isEmpty(currentPrice) ? -1 : Double.parseDouble(currentPrice);
                if(price >= 0){
                    if(price>10000){
                        String integerD = String.valueOf(price / 10000);
                        BigDecimal bigDecimal = new BigDecimal(integerD);
                        price = bigDecimal.setScale(2,BigDecimal.ROUND_DOWN).doubleValue();

                        tv_number_unit.setVisibility(View.VISIBLE);
                    }else{
                        tv_number_unit.setVisibility(View.GONE);
                    }

                    String priceStr = priceFormat.format(price);
                    String[] priceList = priceStr.split("\\.");
                    tv_integer_lowest.setText(priceList[0]+".");//整数类型课程类型是5.00增加一个.
                    tv_decimal_lowest.setText(priceList[1]);
                }

                tv_course_choose_name.setText("选择  " + priceInfos.get(position).getPriceName() + "  "
                        + priceInfos.get(position).getClassTimeCount() + "课时");

                //刷新表
                tfl_course_choose.getAdapter().notifyDataChanged();

                // priceLabel is the text that confirm later writes back or forwards as the
                // priceType extra; it joins its parts with single spaces, while the header above
                // uses double spaces.
                priceLabel = priceInfos.get(position).getPriceName() + " "
                        + priceInfos.get(position).getClassTimeCount() + "课时";
                return true;
            }
        });

        //设置监听
        iv_close.setOnClickListener(this);
        tv_choose_minus.setOnClickListener(this);
        tv_choose_plus.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_choose_minus://数量-
                decrementAmount();
                break;
            case R.id.tv_choose_plus://数量+
                incrementAmount();
                break;
            case R.id.tv_sure://确定
                // In "select" mode confirming only reports back: the chosen label, or the number
                // of available types when nothing was picked (three entries give 共3种类型可选).
                if(TextUtils.equals("select",buyType)){
                    if(!TextUtils.isEmpty(priceLabel)){
                        targetTextView.setText("选择  " + priceLabel);
                    }else{
                        targetTextView.setText("共"+priceInfos.size()+"种类型可选");
                    }
                    dismiss();
                }else{
                    // Every other mode needs a selected type; without one a toast is shown and the
                    // dialog stays open.
                    if(TextUtils.isEmpty(selectedPriceId)){
                        MessageUtils.showToast(context,"请选择类型");
                    }else{
                        // currentPrice is forwarded as the chosen entry's raw price string, not
                        // the ten-thousand-unit figure shown in the dialog, e.g. "12345.678"
                        // rather than 1.23.
                        Intent intent = new Intent(context, CourseBuyActivity.class);
                        intent.putExtra("priceTypeId",selectedPriceId);
                        intent.putExtra("priceType",priceLabel);
                        intent.putExtra("currentPrice",currentPrice);
                        intent.putExtra("courseInfo",courseDetail);
                        intent.putExtra("type",buyType);
                        intent.putExtra("groupId",groupId);

                        context.startActivity(intent);

                        dismiss();
                    }
                }

                break;
            default:
        }
    }

    /**
     * The amount never drops below 1: at 1 a toast appears and the text is left as it is. The text
     * is parsed on every call, so it must hold a plain integer.
     */
    private void decrementAmount() {
        int oldAmount = Integer.parseInt(tv_choose_amount.getText().toString().trim());
        if(oldAmount == 1){
            MessageUtils.showToast(context,"不能再少了");
        }else{
            tv_choose_amount.setText(oldAmount - 1 + "");
        }
    }

    /**
     * No upper bound is applied here; in this class the amount is kept only in the displayed text.
     */
    private void incrementAmount() {
        int oldAmount = Integer.parseInt(tv_choose_amount.getText().toString().trim());
        tv_choose_amount.setText(oldAmount + 1 + "");
    }

    private void addToShoppingCar() {
    }

    private void buyNow() {
    }

    /**
     * Lists the same priceInfos in a RecyclerView. As an inner, non-static class it reads and
     * writes the dialog's selectedPriceId and price views directly.
     */
    public class CourseTypeChooseAdapter extends RecyclerView.Adapter<CourseTypeChooseAdapter.CourseTypeChooseViewHolder>{

        @NonNull
        @Override
        public CourseTypeChooseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_course_type,viewGroup,false);
            return new CourseTypeChooseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final CourseTypeChooseViewHolder holder, int position) {
            final HomeCourseDetail.PriceInfo priceInfo = priceInfos.get(position);
            holder.tv_type_name.setText(priceInfo.getPriceName() + "  " + priceInfo.getClassTimeCount() + "课时");
            if(TextUtils.equals(priceInfo.getId(),selectedPriceId)){
                holder.tv_type_name.setBackgroundResource(R.drawable.bg_green_stoke_5dp);
                holder.tv_type_name.setTextColor(context.getResources().getColor(R.color.bg_green_line));
            }else{
                holder.tv_type_name.setBackgroundResource(R.drawable.bg_f5f7fa_5dp);
                holder.tv_type_name.setTextColor(context.getResources().getColor(R.color.bg_black_home_bottom));
            }
            holder.tv_type_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPriceId = priceInfo.getId();

                    // This path always reads the regular price, whatever buyType is; the
                    // ten-thousand conversion and formatting match the tag path.
                    double price = Double.parseDouble(priceInfo.getCurrentPrice());
                    if(price >= 0){
                        if(price>10000){
                            String integerD = String.valueOf(price / 10000);
                            BigDecimal bigDecimal = new BigDecimal(integerD);
                            price = bigDecimal.setScale(2,BigDecimal.ROUND_DOWN).doubleValue();

                            tv_number_unit.setVisibility(View.VISIBLE);
                        }else{
                            tv_number_unit.setVisibility(View.GONE);
                        }

                        String priceStr = priceFormat.format(price);
                        String[] priceList = priceStr.split("\\.");
                        tv_integer_lowest.setText(priceList[0]+".");//整数类型课程类型是5.00增加一个.
                        tv_decimal_lowest.setText(priceList[1]);
                    }

                    // Only the price name is shown here, without the lesson count.
                    tv_course_choose_name.setText("选择  " + priceInfo.getPriceName());

                    // Rebinds every row, so the old highlight clears and the new one appears.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return priceInfos.size();
        }

        class CourseTypeChooseViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.tv_type_name)
            TextView tv_type_name;

            public CourseTypeChooseViewHolder(View itemView) {
                super(itemView);
                // Fills tv_type_name through the holder's ViewBinding class.
                ButterKnife.bind(this,itemView);
            }
        }
    }
}
