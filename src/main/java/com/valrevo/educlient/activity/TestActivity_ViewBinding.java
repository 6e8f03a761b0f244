/*
 * Binds and unbinds TestActivity's arb_voice field. The one-argument constructor uses the window's
 * decor view as the lookup root, and unbind clears the field so the activity no longer references
 * the view.
 */
package com.valrevo.educlient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;
import com.valrevo.educlient.widget.chataudiomanager.AudioRecordButton;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    target.arb_voice = Utils.findRequiredViewAsType(source, R.id.arb_voice, "field 'arb_voice'", AudioRecordButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arb_voice = null;
  }
}
