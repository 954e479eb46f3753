/*
 * Connects UserInfoFragment's @BindView fields and @OnClick method to views in an inflated layout,
 * and undoes that in unbind. The constructor looks up each of the six cards, casts it to CardView,
 * stores it in the fragment, keeps its own reference and sets a click listener that forwards to
 * target.onClick; then it looks up the six text views. unbind clears the fragment's fields and
 * removes the listeners, and may run only once.
 */
package org.galnotia.picearn.ui.userinfo;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.galnotia.picearn.R;

public class UserInfoFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null here marks the bindings as already cleared.
     */
    private UserInfoFragment target;

    /**
     * Kept here so unbind can still remove listeners after the fragment's fields are nulled.
     */
    private View fNameCvView;

    private View emailCvView;

    private View mobileCvView;

    private View passwordCvView;

    private View bioCvView;

    private View referralCodeCvView;

    public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
        this.target = target;

        View view;
        // Looks the view up by id; the text names the field and method in the error raised if the
        // layout lacks it.
        view = Utils.findRequiredView(source, R.id.rulesCv, "field 'fNameCv' and method 'onClick'");
        target.fNameCv = Utils.castView(view, R.id.rulesCv, "field 'fNameCv'", CardView.class);
        fNameCvView = view;
        // Filters rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view itself, so the switch on view.getId() in onClick can
                // tell the cards apart.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.emailCv, "field 'emailCv' and method 'onClick'");
        target.emailCv = Utils.castView(view, R.id.emailCv, "field 'emailCv'", CardView.class);
        emailCvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mobileCv, "field 'mobileCv' and method 'onClick'");
        target.mobileCv = Utils.castView(view, R.id.mobileCv, "field 'mobileCv'", CardView.class);
        mobileCvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.passwordCv, "field 'passwordCv' and method 'onClick'");
        target.passwordCv = Utils.castView(view, R.id.passwordCv, "field 'passwordCv'", CardView.class);
        passwordCvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bioCv, "field 'bioCv' and method 'onClick'");
        target.bioCv = Utils.castView(view, R.id.bioCv, "field 'bioCv'", CardView.class);
        bioCvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.referralCodeCv, "field 'referralCodeCv' and method 'onClick'");
        target.referralCodeCv = Utils.castView(view, R.id.referralCodeCv, "field 'referralCodeCv'", CardView.class);
        referralCodeCvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Finds and casts in one call, with the same required-view error if the id is missing.
        target.userFNameTv = Utils.findRequiredViewAsType(source, R.id.userFNameTv, "field 'userFNameTv'", TextView.class);
        target.userMobileTv = Utils.findRequiredViewAsType(source, R.id.userMobileTv, "field 'userMobileTv'", TextView.class);
        target.userEmailTv = Utils.findRequiredViewAsType(source, R.id.userEmailTv, "field 'userEmailTv'", TextView.class);
        target.userPasswordTv = Utils.findRequiredViewAsType(source, R.id.userPasswordTv, "field 'userPasswordTv'", TextView.class);
        target.userBioTv = Utils.findRequiredViewAsType(source, R.id.userBioTv, "field 'userBioTv'", TextView.class);
        target.userReferralTv = Utils.findRequiredViewAsType(source, R.id.userReferralTv, "field 'userReferralTv'", TextView.class);
    }

    @Override
    public void unbind() {
        UserInfoFragment target = this.target;
        // A second unbind throws here instead of clearing fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so the check above catches any later call.
        this.target = null;

        target.fNameCv = null;
        target.emailCv = null;
        target.mobileCv = null;
        target.passwordCv = null;
        target.bioCv = null;
        target.referralCodeCv = null;
        target.userFNameTv = null;
        target.userMobileTv = null;
        target.userEmailTv = null;
        target.userPasswordTv = null;
        target.userBioTv = null;
        target.userReferralTv = null;

        // Removing each listener drops its reference to the fragment held through target.
        fNameCvView.setOnClickListener(null);
        fNameCvView = null;
        emailCvView.setOnClickListener(null);
        emailCvView = null;
        mobileCvView.setOnClickListener(null);
        mobileCvView = null;
        passwordCvView.setOnClickListener(null);
        passwordCvView = null;
        bioCvView.setOnClickListener(null);
        bioCvView = null;
        referralCodeCvView.setOnClickListener(null);
        referralCodeCvView = null;
    }
}
