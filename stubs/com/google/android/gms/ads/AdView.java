// Stand-in for the Google Mobile Ads SDK (no network, no ads served): only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner placeholder: the layout gives it its size and colour. */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        setContentDescription("Ad");
    }
}
