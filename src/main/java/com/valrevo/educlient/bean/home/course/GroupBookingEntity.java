/*
 * A Serializable group-purchase record whose counts, times, id and initiator nickname are all
 * public strings.
 */
package com.valrevo.educlient.bean.home.course;

import java.io.Serializable;

public class GroupBookingEntity implements Serializable {
    public String collage_people;// 拼团几人
    public String now_people;
    public String end_time; // 结束时间
    public String current_time; // 系统时间
    public String id; // 拼团id
    public String nickname; // 发起拼团人昵称
}
