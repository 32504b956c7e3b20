/*
 * Combines a label, an edit field, help text and an alert line in a vertical LinearLayout inflated
 * from jix_textfield, and forwards text, hint, input type, line and length settings to the inner
 * CustomEditText. The alert drives the background: setAlerts shows or hides the alert and calls
 * updateBackground, which draws a danger pill while an alert shows and a plain pill otherwise,
 * unless setHasBackground(false) removes it. Setting a click listener turns the field into a
 * picker. Instance state is kept by the view itself rather than by child ids.
 */
package dk.obmenex.jobindex.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.widget.TextViewKt;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.databinding.JixTextfieldBinding;
import dk.obmenex.jobindex.ui.util.JIXDrawable;
import dk.obmenex.jobindex.ui.util.Placement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Text input with label, placeholder, help text and alert (layout jix_textfield). Reads
 * android:hint, android:inputType and app:label from XML.
 */
public class JixTextField extends LinearLayout {
  /**
   * The TypedArray below is read by position, so the order matters: 0 is hint, 1 is inputType, 2
   * is label.
   */
  private static final int[] XML_ATTRS = {android.R.attr.hint, android.R.attr.inputType, R.attr.label};

  private final JixTextfieldBinding binding;
  private boolean hasBackground = true;

  public JixTextField(@NonNull Context context) {
    this(context, null);
  }

  public JixTextField(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    binding = JixTextfieldBinding.inflate(LayoutInflater.from(context), this, true);

    TypedArray a = context.obtainStyledAttributes(attrs, XML_ATTRS);
    setPlaceholder(a.getString(0));
    // TYPE_NULL also stands for a missing attribute. A field without android:inputType therefore
    // keeps whatever input type the layout gives the inner input.
    int inputType = a.getInt(1, InputType.TYPE_NULL);
    setLabel(a.getString(2));
    a.recycle();
    if (inputType != InputType.TYPE_NULL) setInputType(inputType);

    binding.jixTextfieldInput.setVerticalScrollBarEnabled(false);
    // An alert is cleared once the user edits or, in a picker, replaces the text it refers to.
    binding.jixTextfieldInput.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
      @Override public void afterTextChanged(Editable s) {
        // A programmatic setText on an unfocused typing field fails this check, so its alert
        // stays.
        if (binding.jixTextfieldInput.isFocused() || hasOnClickListeners()) setAlerts("");
      }
    });
    binding.jixTextfieldToggleHide.setOnClickListener(v -> togglePasswordVisible());
    // hasBackground starts true and no alert is set yet, so this first call draws the plain pill.
    updateBackground();
  }

  @NonNull
  public CustomEditText getEditText() {
    return binding.jixTextfieldInput;
  }

  public String getText() {
    return binding.jixTextfieldInput.getText().toString();
  }

  public void setText(String text) {
    binding.jixTextfieldInput.setText(text);
  }

  public String getLabel() {
    return binding.jixTextfieldLabel.getText().toString();
  }

  /**
   * For null or empty text the whole label container is hidden, so no blank row is left.
   */
  public void setLabel(String label) {
    binding.jixTextfieldLabel.setText(label);
    binding.jixTextfieldLabelContainer.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
  }

  public void setHelptext(String helptext) {
    binding.jixTextfieldHelptext.setText(helptext);
    binding.jixTextfieldHelptext.setVisibility(TextUtils.isEmpty(helptext) ? GONE : VISIBLE);
  }

  public void setPlaceholder(@Nullable String placeholder) {
    binding.jixTextfieldInput.setHint(placeholder);
  }

  /** The current alert text, or "" when none is shown. */
  public String getAlerts() {
    return binding.jixTextfieldAlerts.getText().toString();
  }

  /** Shows the alert under the field; null or "" removes it. */
  public void setAlerts(String alerts) {
    binding.jixTextfieldAlerts.setText(alerts);
    binding.jixTextfieldAlerts.setVisibility(TextUtils.isEmpty(alerts) ? GONE : VISIBLE);
    updateBackground();
  }

  public void setAlerts(@StringRes int alerts) {
    setAlerts(getContext().getString(alerts));
  }

  public void setHasBackground(boolean hasBackground) {
    this.hasBackground = hasBackground;
    updateBackground();
  }

  public void enableVerticalScrollBar() {
    binding.jixTextfieldInput.setVerticalScrollBarEnabled(true);
  }

  public void setIsEnabled(boolean enabled) {
    binding.jixTextfieldInput.setEnabled(enabled);
    binding.jixTextfieldContainer.setAlpha(enabled ? 1f : 0.5f);
  }

  public void setLines(int lines) {
    binding.jixTextfieldInput.setLines(lines);
  }

  public void setMaxLines(int maxLines) {
    binding.jixTextfieldInput.setMaxLines(maxLines);
  }

  public void setMaxInputLength(int maxLength) {
    // setFilters replaces every filter on the input, not only an earlier length filter.
    binding.jixTextfieldInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
  }

  /** Password types get a show/hide toggle. */
  public void setInputType(int type) {
    binding.jixTextfieldInput.setInputType(type);
    // Only the class and variation bits are kept, so flags do not prevent a match. For example,
    // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD | TYPE_TEXT_FLAG_NO_SUGGESTIONS masks to
    // CLASS_TEXT | VARIATION_PASSWORD and shows the toggle.
    int variation = type & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
    boolean isPassword =
        variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
            || variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
            || variation == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    // A non-password type hides the toggle again, so switching the type later keeps the toggle in
    // step.
    binding.jixTextfieldToggleHide.setVisibility(isPassword ? VISIBLE : GONE);
  }

  @NonNull
  public TextWatcher doAfterTextChanged(@NonNull Function1<? super Editable, Unit> action) {
    // The watcher is returned so the caller can remove it from the inner input later.
    return TextViewKt.doAfterTextChanged(binding.jixTextfieldInput, action);
  }

  /**
   * A field with a click listener works as a picker: taps on the input go to the listener and no
   * keyboard opens.
   */
  @Override
  public void setOnClickListener(@Nullable OnClickListener listener) {
    super.setOnClickListener(listener);
    // Also reached from the super constructor (android:onClick), before binding is set.
    if (binding == null) return;
    CustomEditText input = binding.jixTextfieldInput;
    // A null listener restores normal typing, and a later non-null one switches back to picker
    // mode.
    boolean typing = listener == null;
    input.setFocusable(typing);
    input.setFocusableInTouchMode(typing);
    input.setCursorVisible(typing);
    // The inner input would otherwise take the tap itself, so it forwards the click with this
    // field, not the input, as the clicked view.
    input.setOnClickListener(typing ? null : v -> listener.onClick(this));
    binding.jixTextfieldDropdownIndicator.setVisibility(typing ? GONE : VISIBLE);
  }

  private void togglePasswordVisible() {
    CustomEditText input = binding.jixTextfieldInput;
    // The transformation method is the only record of whether the text is hidden; null shows the
    // text in plain form.
    boolean hidden = input.getTransformationMethod() instanceof PasswordTransformationMethod;
    input.setTransformationMethod(hidden ? null : PasswordTransformationMethod.getInstance());
    // Puts the cursor back at the end of the text after the switch.
    input.setSelection(input.length());
    // After revealing the text the icon offers hiding, and after hiding it offers showing.
    binding.jixTextfieldToggleHide.setIcon(hidden ? R.drawable.jix_hide : R.drawable.jix_show);
  }

  private void updateBackground() {
    if (!hasBackground) {
      binding.jixTextfieldContainer.setBackground(null);
      return;
    }
    // Empty alert text gives a null type, which means the normal pill.
    JixAlert.JixAlertType type =
        getAlerts().isEmpty() ? null : JixAlert.JixAlertType.DANGER;
    binding.jixTextfieldContainer.setBackground(JIXDrawable.Companion.getPill(
        getResources(), type, Placement.ONLY, R.dimen.jix_border_radius_md, false));
  }

  // Every field holds an input with the same id, so child state is kept in this view's own state
  // instead of the shared id-keyed container.
  @Override
  protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
    dispatchFreezeSelfOnly(container);
  }

  @Override
  protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
    dispatchThawSelfOnly(container);
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    // Each child writes into this field's own array, which is then nested in the Bundle under
    // STATE_CHILDREN beside the alert text.
    SparseArray<Parcelable> children = new SparseArray<>();
    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).saveHierarchyState(children);
    }
    Bundle state = new Bundle();
    state.putParcelable(STATE_SUPER, super.onSaveInstanceState());
    state.putSparseParcelableArray(STATE_CHILDREN, children);
    // Saved separately, because restoring it through setAlerts also restores its visibility and
    // the danger background.
    state.putString(STATE_ALERTS, getAlerts());
    return state;
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    // A state that this onSaveInstanceState did not write goes to LinearLayout unchanged.
    if (!(state instanceof Bundle)) {
      super.onRestoreInstanceState(state);
      return;
    }
    Bundle bundle = (Bundle) state;
    // LinearLayout gets its own saved state back before the children are restored.
    super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER));
    SparseArray<Parcelable> children = bundle.getSparseParcelableArray(STATE_CHILDREN);
    if (children != null) {
      for (int i = 0; i < getChildCount(); i++) {
        getChildAt(i).restoreHierarchyState(children);
      }
    }
    // This is set last. Restoring the children's text can fire the TextWatcher, which for a picker
    // clears the alert, so setting it earlier would lose it.
    setAlerts(bundle.getString(STATE_ALERTS));
  }

  private static final String STATE_SUPER = "super";
  private static final String STATE_CHILDREN = "children";
  private static final String STATE_ALERTS = "alerts";
}
