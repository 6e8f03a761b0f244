/*
 * Binds PileAvertView's pileView field to the view with id pile_view inside a source view.
 * Utils.findRequiredViewAsType fails if that view is missing or is not a PileView. unbind clears
 * the field once; a second call throws IllegalStateException.
 */
package com.valrevo.educlient.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class PileAvertView_ViewBinding implements Unbinder {
  private PileAvertView target;

  @UiThread
  public PileAvertView_ViewBinding(PileAvertView target) {
    // Searches the target itself for the view.
    this(target, target);
  }

  @UiThread
  public PileAvertView_ViewBinding(PileAvertView target, View source) {
    this.target = target;

    target.pileView = Utils.findRequiredViewAsType(source, R.id.pile_view, "field 'pileView'", PileView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PileAvertView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pileView = null;
  }
}
