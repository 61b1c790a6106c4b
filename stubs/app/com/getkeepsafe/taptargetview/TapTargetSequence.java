// Stand-in for TapTargetView (com.getkeepsafe.taptargetview; the served 1.13.3 AAR needs
// androidx.core, which is not beside the support library here): shows its targets one after
// another over the activity. A tap on the target circle moves on; a tap elsewhere cancels the tour
// when the target is cancelable and is ignored otherwise.
package com.getkeepsafe.taptargetview;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Queue;

public class TapTargetSequence {

    private final Activity activity;
    private final Queue<TapTarget> targets = new LinkedList<>();
    private Listener listener;
    private TapTargetView currentView;

    public TapTargetSequence(Activity activity) {
        this.activity = activity;
    }

    public TapTargetSequence targets(TapTarget... targets) {
        Collections.addAll(this.targets, targets);
        return this;
    }

    public TapTargetSequence listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * With no targets this calls onSequenceFinish at once, and a second call shows the next target
     * over the current one; the real start() returns doing nothing when the sequence is empty or
     * already active.
     */
    public void start() {
        showNext();
    }

    private void showNext() {
        final TapTarget target = targets.poll();
        if (target == null) {
            if (listener != null) {
                listener.onSequenceFinish();
            }
            return;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        currentView = new TapTargetView(activity, target, new TapTargetView.Listener() {
            @Override
            public void onTargetClick() {
                decor.removeView(currentView);
                if (listener != null) {
                    listener.onSequenceStep(target, true);
                }
                showNext();
            }

            @Override
            public void onOuterClick() {
                if (target.cancelable) {
                    decor.removeView(currentView);
                    if (listener != null) {
                        listener.onSequenceCanceled(target);
                    }
                }
            }
        });
        decor.addView(currentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public interface Listener {
        void onSequenceFinish();

        void onSequenceStep(TapTarget lastTarget, boolean targetClicked);

        void onSequenceCanceled(TapTarget lastTarget);
    }
}
