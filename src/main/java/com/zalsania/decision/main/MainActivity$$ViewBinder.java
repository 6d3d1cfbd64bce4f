/*
 * Wires the form activity's views and click handlers, and tears them down again. bind looks up
 * each view by id in the given source, casts it into the matching field of the target activity,
 * and gives each clickable view a listener that calls the activity's handler method; those views
 * are also stored on the returned InnerUnbinder. Calling unbind on that object clears every
 * listener and nulls every bound field, so bind must run first, and a second unbind throws.
 */
package com.zalsania.decision.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsania.decision.R;

import de.hdodenhof.circleimageview.CircleImageView;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class MainActivity$$ViewBinder<T extends com.zalsania.decision.main.MainActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted description if its id is missing from the
   * source, so binding stops at the first view the layout lacks.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so each clickable view can be recorded on it as soon as it is
    // found; unbind later needs those references to remove the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.imgPickImage, "field 'imgPickImage' and method 'getImage'");
    target.imgPickImage = finder.castView(view, R.id.imgPickImage, "field 'imgPickImage'");
    unbinder.imgPickImageView = view;
    // The debouncing listener sits between the tap and getImage, so a tap on the photo button
    // reaches the activity through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getImage();
      }
    });
    view = finder.findRequiredView(source, R.id.imgLocation, "field 'imgLocation' and method 'getLocation'");
    target.imgLocation = finder.castView(view, R.id.imgLocation, "field 'imgLocation'");
    unbinder.imgLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getLocation();
      }
    });
    // Plain input fields get no listener, so their views are not stored on the unbinder; only the
    // target field is set here and later cleared.
    view = finder.findRequiredView(source, R.id.edtName, "field 'edtName'");
    target.edtName = finder.castView(view, R.id.edtName, "field 'edtName'");
    view = finder.findRequiredView(source, R.id.edtEmail, "field 'edtEmail'");
    target.edtEmail = finder.castView(view, R.id.edtEmail, "field 'edtEmail'");
    view = finder.findRequiredView(source, R.id.edtPhone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edtPhone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.edtResidentialLocation, "field 'edtResidentialLocation'");
    target.edtResidentialLocation = finder.castView(view, R.id.edtResidentialLocation, "field 'edtResidentialLocation'");
    view = finder.findRequiredView(source, R.id.edtVoterId, "field 'edtVoterId'");
    target.edtVoterId = finder.castView(view, R.id.edtVoterId, "field 'edtVoterId'");
    view = finder.findRequiredView(source, R.id.edtConstituency, "field 'edtConstituency' and method 'constituencyEvent'");
    target.edtConstituency = finder.castView(view, R.id.edtConstituency, "field 'edtConstituency'");
    unbinder.edtConstituencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.constituencyEvent();
      }
    });
    view = finder.findRequiredView(source, R.id.edtPollingStation, "field 'edtPollingStation' and method 'pollingEvent'");
    target.edtPollingStation = finder.castView(view, R.id.edtPollingStation, "field 'edtPollingStation'");
    unbinder.edtPollingStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pollingEvent();
      }
    });
    view = finder.findRequiredView(source, R.id.imgProtectVote, "field 'imgProtectVote' and method 'addVoteEvent'");
    target.imgProtectVote = finder.castView(view, R.id.imgProtectVote, "field 'imgProtectVote'");
    unbinder.imgProtectVoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addVoteEvent();
      }
    });
    view = finder.findRequiredView(source, R.id.txtReport, "field 'txtReport' and method 'reportEvent'");
    target.txtReport = finder.castView(view, R.id.txtReport, "field 'txtReport'");
    unbinder.txtReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reportEvent();
      }
    });
    view = finder.findRequiredView(source, R.id.tvUploadPhoto, "field 'tvUploadPhoto' and method 'tvUploadPhotoEvent'");
    target.tvUploadPhoto = finder.castView(view, R.id.tvUploadPhoto, "field 'tvUploadPhoto'");
    unbinder.tvUploadPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvUploadPhotoEvent();
      }
    });
    view = finder.findRequiredView(source, R.id.txtLogout, "field 'txtLogout' and method 'logout'");
    target.txtLogout = finder.castView(view, R.id.txtLogout, "field 'txtLogout'");
    unbinder.txtLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.logout();
      }
    });
    // txtDescription is bound without a click handler; the activity sets up its own clickable span
    // on it.
    view = finder.findRequiredView(source, R.id.txtDescription, "field 'txtDescription'");
    target.txtDescription = finder.castView(view, R.id.txtDescription, "field 'txtDescription'");
    view = finder.findRequiredView(source, R.id.imgConsCancel, "field 'imgConsCancel' and method 'consCancelEvent'");
    target.imgConsCancel = finder.castView(view, R.id.imgConsCancel, "field 'imgConsCancel'");
    unbinder.imgConsCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.consCancelEvent();
      }
    });
    view = finder.findRequiredView(source, R.id.imgPollCancel, "field 'imgPollCancel' and method 'pollCancelEvent'");
    target.imgPollCancel = finder.castView(view, R.id.imgPollCancel, "field 'imgPollCancel'");
    unbinder.imgPollCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pollCancelEvent();
      }
    });
    view = finder.findRequiredView(source, R.id.edtCandidate, "field 'edtCandidate' and method 'edtCandidateEvents'");
    target.edtCandidate = finder.castView(view, R.id.edtCandidate, "field 'edtCandidate'");
    unbinder.edtCandidateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.edtCandidateEvents();
      }
    });
    // The caller keeps this to undo the bindings; it holds the target and every view that received
    // a listener.
    return unbinder;
  }

  /**
   * Factory hook so a subclass can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and each view that had a click listener installed, so unbind can clear those
   * listeners on the views themselves and null the activity's fields.
   */
  protected static class InnerUnbinder<T extends com.zalsania.decision.main.MainActivity> implements Unbinder {
    /**
     * Non-null until the first unbind; null marks the bindings as already cleared.
     */
    private T target;

    View imgPickImageView;

    View imgLocationView;

    View edtConstituencyView;

    View edtPollingStationView;

    View imgProtectVoteView;

    View txtReportView;

    View tvUploadPhotoView;

    View txtLogoutView;

    View imgConsCancelView;

    View imgPollCancelView;

    View edtCandidateView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only check cannot be bypassed; a second call finds target null and throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the field cleanup, so the target stays set if that cleanup throws.
      target = null;
    }

    /**
     * For each bound view it clears any listener and then nulls the matching field, in the same
     * order as bind, so the views no longer call back into the activity.
     */
    protected void unbind(T target) {
      imgPickImageView.setOnClickListener(null);
      target.imgPickImage = null;
      imgLocationView.setOnClickListener(null);
      target.imgLocation = null;
      target.edtName = null;
      target.edtEmail = null;
      target.edtPhone = null;
      target.edtResidentialLocation = null;
      target.edtVoterId = null;
      edtConstituencyView.setOnClickListener(null);
      target.edtConstituency = null;
      edtPollingStationView.setOnClickListener(null);
      target.edtPollingStation = null;
      imgProtectVoteView.setOnClickListener(null);
      target.imgProtectVote = null;
      txtReportView.setOnClickListener(null);
      target.txtReport = null;
      tvUploadPhotoView.setOnClickListener(null);
      target.tvUploadPhoto = null;
      txtLogoutView.setOnClickListener(null);
      target.txtLogout = null;
      target.txtDescription = null;
      imgConsCancelView.setOnClickListener(null);
      target.imgConsCancel = null;
      imgPollCancelView.setOnClickListener(null);
      target.imgPollCancel = null;
      edtCandidateView.setOnClickListener(null);
      target.edtCandidate = null;
    }
  }
}
