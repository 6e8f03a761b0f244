/*
 * Carries one float speed, set at construction and never changed afterwards.
 */
package com.valrevo.educlient.bean.home.course;

public class SpeedEvent {

    private float speed;

    public SpeedEvent(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }
}
