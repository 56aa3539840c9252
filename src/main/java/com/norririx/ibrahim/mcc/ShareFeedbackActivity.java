/*
 * Sets up the share and feedback screen with its title, finds a cancel button and four option
 * rows, and gives each one its own click listener object holding this activity. All behaviour on
 * tap lives in those listener classes.
 */
package com.norririx.ibrahim.mcc;

import android.widget.ImageButton;
import android.widget.RelativeLayout;

public class ShareFeedbackActivity
        extends CommonActivity
{
    private ImageButton cancelButton;
    private RelativeLayout shareLayout, feedbackLayout, facebookLayout, sendUsLayout;

    @Override
    public final void initViews()
    {
        super.setContentLayout(R.layout.share_feedback, R.string.share_feedback);

        this.cancelButton = ((ImageButton)findViewById(R.id.btnCancel));
        this.shareLayout = ((RelativeLayout)findViewById(R.id.lyShare));
        this.feedbackLayout = ((RelativeLayout)findViewById(R.id.lyFeedback));
        this.facebookLayout = ((RelativeLayout)findViewById(R.id.lyFacebook));
        this.sendUsLayout = ((RelativeLayout)findViewById(R.id.lySendus));

        // Each view gets a separate listener instance; none of them share state through this
        // class.
        this.facebookLayout.setOnClickListener(new FacebookClickListener(this));
        this.cancelButton.setOnClickListener(new ShareFeedbackCancelListener(this));
        this.sendUsLayout.setOnClickListener(new SendUsClickListener(this));
        this.shareLayout.setOnClickListener(new ShareClickListener(this));
        this.feedbackLayout.setOnClickListener(new FeedbackClickListener(this));
    }
}
