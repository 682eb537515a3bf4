/*
 * Lets the user copy their stored referral code and share an invite text. onCreate binds the
 * views, applies the font to divMain and shows a banner ad; FirstLoad then puts the code in
 * lblReferCode, registers this activity as the click listener for the label, six app icons and a
 * generic share button, and builds shareMsg. onClick matches the clicked view and sends shareMsg
 * as plain text to a fixed app, to an app chosen from a picker, or, for one icon, to a matching
 * installed app or a web share page.
 */
package spin.earnmoneyonline.freewheel.spintowincash.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import spin.earnmoneyonline.freewheel.spintowincash.R;
import spin.earnmoneyonline.freewheel.spintowincash.controller.SquareImageView;
import spin.earnmoneyonline.freewheel.spintowincash.services.GetServices;
import spin.earnmoneyonline.freewheel.spintowincash.services.SaveData;

public class ReferEarn extends AppCompatActivity implements View.OnClickListener {
    Context context;
    /**
     * Built once in FirstLoad and reused by every share path.
     */
    String shareMsg;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lblReferCode)
    TextView lblReferCode;
    @BindView(R.id.imgWhatsApp)
    SquareImageView imgWhatsApp;
    @BindView(R.id.imgFacebook)
    SquareImageView imgFacebook;
    @BindView(R.id.imgInstagram)
    SquareImageView imgInstagram;
    @BindView(R.id.imgTwitter)
    SquareImageView imgTwitter;
    @BindView(R.id.imgSkype)
    SquareImageView imgSkype;
    @BindView(R.id.imgLinkedin)
    SquareImageView imgLinkedin;
    @BindView(R.id.AdLinear)
    LinearLayout AdLinear;
    @BindView(R.id.btnBanner)
    Button btnBanner;
    @BindView(R.id.divMain)
    LinearLayout divMain;
    @BindView(R.id.btnShareViaOther)
    Button btnShareViaOther;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refer_earn);

        // Must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        context = this;

        // Applies the font once to every view under divMain.
        GetServices.SetLayoutFont(context, divMain);

        GetServices.BannerAD(context, AdLinear, SaveData.getBannerOne(context), btnBanner);
        FirstLoad();
    }

    public void FirstLoad() {
        // The code is read from SaveData once; shareMsg below reads it back from the label, so it
        // must be built after this setText.
        lblReferCode.setText(SaveData.getReferralCode(context));
        lblReferCode.setOnClickListener(this);
        imgWhatsApp.setOnClickListener(this);
        imgFacebook.setOnClickListener(this);
        imgInstagram.setOnClickListener(this);
        imgTwitter.setOnClickListener(this);
        imgSkype.setOnClickListener(this);
        imgLinkedin.setOnClickListener(this);
        btnShareViaOther.setOnClickListener(this);

        // Embeds the app name, the store link built from this package's name and the trimmed
        // referral code.
        shareMsg = "Hello Friends," + getString(R.string.app_name) + " is Earning app with Rupee and Dollar Both and Also Earn with Paytm,Paypal,BlockChain Keep Share With Your Friend/Relative/AnyOne to Fast Earning. Thank You  \n Url : https://play.google.com/store/apps/details?id=" + context.getPackageName() + "\n Referral Code : " + lblReferCode.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs comparing view identity; each view matches at most one, so
        // one click runs one action.
        if (v == lblReferCode) {
            GetServices.CopyToClipboard(lblReferCode, context);
        }

        if (v == btnShareViaOther) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
            // The chooser lists every app that accepts a plain-text send, so this path needs no
            // fixed package.
            startActivity(Intent.createChooser(sharingIntent, "Share Via"));

        }

        if (v == imgWhatsApp) {
            try {
                Intent waIntent = new Intent(Intent.ACTION_SEND);
                waIntent.setType("text/plain");
                // setPackage limits the send to that one app; when it is not installed
                // startActivity throws ActivityNotFoundException, which becomes a toast, and any
                // other exception is silently swallowed by the outer catch.
                waIntent.setPackage("com.whatsapp");
                waIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
                try {
                    startActivity(waIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "WhatsApp have not been installed.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {

            }

        }

        if (v == imgFacebook) {
            try {
                Intent fbIntent = new Intent(Intent.ACTION_SEND);
                fbIntent.setType("text/plain");
                fbIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
                PackageManager pm = context.getPackageManager();
                // Lists every activity that accepts this plain-text send; the loop pins the intent
                // to the first whose lowercased package name starts with the target prefix.
                List<ResolveInfo> matches = pm.queryIntentActivities(fbIntent, 0);
                boolean flagFB = false;
                for (ResolveInfo info : matches) {
                    if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                        fbIntent.setPackage(info.activityInfo.packageName);
                        flagFB = true;
                        break;
                    }
                }
                // Fall back to the web sharer when the Facebook app is not installed
                if (!flagFB) {
                    // Without a match, the message is appended as the u query value and opened
                    // with ACTION_VIEW in whatever app handles the https link.
                    String facebookUrl = "https://www.facebook.com/sharer/sharer.php?u=" + shareMsg;
                    fbIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl));
                }
                // This path has no not-installed toast; any failure to start is swallowed by the
                // catch below.
                startActivity(fbIntent);

            } catch (Exception ex) {

            }

        }

        if (v == imgInstagram) {
            try {
                Intent instaIntent = new Intent(Intent.ACTION_SEND);
                instaIntent.setType("text/plain");
                // Same pinned-package pattern as the first app icon: the send goes only to this
                // package, with a toast if it is missing.
                instaIntent.setPackage("com.instagram.android");
                instaIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
                try {
                    startActivity(instaIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "Instagram have not been installed.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {

            }
        }

        if (v == imgTwitter) {
            try {
                Intent twitterIntent = new Intent(Intent.ACTION_SEND);
                twitterIntent.setType("text/plain");
                // Pinned to this package; a missing app produces the toast below.
                twitterIntent.setPackage("com.twitter.android");
                twitterIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
                try {
                    startActivity(twitterIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "Twitter have not been installed.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {

            }
        }

        if (v == imgSkype) {
            try {
                Intent skypeIntent = new Intent(Intent.ACTION_SEND);
                skypeIntent.setType("text/plain");
                // Pinned to this package; a missing app produces the toast below.
                skypeIntent.setPackage("com.skype.android");
                skypeIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
                try {
                    startActivity(skypeIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "Skype have not been installed.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {

            }
        }

        if (v == imgLinkedin) {
            try {
                Intent linkedinIntent = new Intent(Intent.ACTION_SEND);
                linkedinIntent.setType("text/plain");
                // Pinned to this package; a missing app produces the toast below.
                linkedinIntent.setPackage("com.linkedin.android");
                linkedinIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
                try {
                    startActivity(linkedinIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "LinkedIn have not been installed.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {

            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow act as back; returning true marks the event handled.
        onBackPressed();
        return true;
    }
}
