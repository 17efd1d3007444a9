/*
 * Screen with a back label, a share icon and a history button, all routed to onClick; it loads no
 * data and sets no text on its description views.
 */
package com.meldavel.yunyisheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldavel.yunyisheng.R;

public class Activity_MyPhysique extends BaseActivity implements
        View.OnClickListener {
    private TextView backText;
    private ImageView shareImage;

    private String shareContent = "";

    private TextView descText;
    private TextView lastPhysiqueText;

    private Button historyButton;

    /**
     * The back label finishes the activity, and the share icon passes the tapped view with
     * shareContent to the inherited share method.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_myphysique_back:
                finish();
                break;
            case R.id.iv_myphysique_share:
                share(v, shareContent);
                break;
            case R.id.bt_myphy_his:
                Intent intent = new Intent();

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myphsique);

        backText = (TextView) findViewById(R.id.tv_myphysique_back);
        shareImage = (ImageView) findViewById(R.id.iv_myphysique_share);

        descText = (TextView) findViewById(R.id.tv_myphy_desc);
        lastPhysiqueText = (TextView) findViewById(R.id.tv_last_physique);

        historyButton = (Button) findViewById(R.id.bt_myphy_his);

        backText.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        historyButton.setOnClickListener(this);
    }
}
