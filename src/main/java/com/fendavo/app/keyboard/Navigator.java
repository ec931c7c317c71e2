/*
 * Connects the navigation strip's four arrows to the keyboard. f_arrow and r_arrow call
 * scrollKeyRight and scrollKeyLeft, while ff_arrow and rr_arrow call pageRight and pageLeft. The
 * views are looked up once inflation finishes, but keyBoards is read only at click time, so it
 * must be assigned before any arrow is pressed.
 */
package com.fendavo.app.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fendavo.app.R;

public class Navigator extends LinearLayout {
  public ImageView fastForwardArrow;
  public ImageView rewindArrow;
  public OverviewBar overviewBar;
  public KeyBoards keyBoards;
  public ForwardArrowListener forwardArrowListener;
  public BackArrowListener backArrowListener;

  public Navigator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Removes color filters from the two page arrows' backgrounds and redraws them; the null checks
   * let it run before inflation sets the fields.
   */
  public void clearArrowFilters() {
    if (fastForwardArrow != null) {
      fastForwardArrow.getBackground().clearColorFilter();
      fastForwardArrow.invalidate();
    }
    if (rewindArrow != null) {
      rewindArrow.getBackground().clearColorFilter();
      rewindArrow.invalidate();
    }
  }

  /**
   * The single-arrow listeners are also stored in fields, while the page-arrow listeners are held
   * only by their views.
   */
  @Override public void onFinishInflate() {
    super.onFinishInflate();
    overviewBar = findViewById(R.id.overview);
    ImageView fArrow = findViewById(R.id.f_arrow);
    fArrow.setOnClickListener(
        forwardArrowListener = new ForwardArrowListener(this)
    );
    fastForwardArrow = findViewById(R.id.ff_arrow);
    fastForwardArrow.setOnClickListener(new FastForwardListener(this));
    rewindArrow = findViewById(R.id.rr_arrow);
    rewindArrow.setOnClickListener(new RewindListener(this));
    ImageView rArrow = findViewById(R.id.r_arrow);
    rArrow.setOnClickListener(
        backArrowListener = new BackArrowListener(this)
    );

  }

  public Navigator(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Holds the Navigator rather than the keyboard, so each click uses whatever keyBoards is
   * assigned at that moment.
   */
  public static class ForwardArrowListener implements View.OnClickListener {
    public final Navigator navigator;

    public ForwardArrowListener(Navigator navigator) {
      this.navigator = navigator;
    }

    @Override public void onClick(View v) {
      navigator.keyBoards.scrollKeyRight();
    }
  }

  public static class FastForwardListener implements View.OnClickListener {
    public final Navigator navigator;

    public FastForwardListener(Navigator navigator) {
      this.navigator = navigator;
    }

    @Override public void onClick(View v) {
      navigator.keyBoards.pageRight();
    }
  }

  public static class RewindListener implements View.OnClickListener {
    public final Navigator navigator;

    public RewindListener(Navigator navigator) {
      this.navigator = navigator;
    }

    @Override public void onClick(View v) {
      navigator.keyBoards.pageLeft();
    }
  }

  public static class BackArrowListener implements View.OnClickListener {
    public final Navigator navigator;

    public BackArrowListener(Navigator navigator) {
      this.navigator = navigator;
    }

    @Override public void onClick(View v) {
      navigator.keyBoards.scrollKeyLeft();
    }
  }
}
