/*
 * Text input field that, when inflated from XML, sets its typeface from a textStyle attribute and
 * tints its cursor and selection handles with a theme color. It reports the Back key to a
 * registered listener, together with the current text, when the key is released before the IME
 * handles it. It also hides its selection start while a paste check is found on the call stack.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.theme.ThemeManager;

public class CustomTextInputEditText extends TextInputEditText
{

  /**
   * Callback for Back released while this field has the IME; it receives the field and its text at
   * that moment.
   */
  public interface TextInputEditTextImeBackListener
  {
    void onImeBack(CustomTextInputEditText ctrl, String text);
  }
  
  private TextInputEditTextImeBackListener imeBackListener;
  /**
   * Theme key from textCursorDrawableColorKey; it stays null if the attribute is absent or the
   * field is built in code.
   */
  private String cursorColorKey;

  public CustomTextInputEditText(Context context)
  {
    this(context, null);
  }

  public CustomTextInputEditText(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // Without attributes there is nothing to read, so fields built in code keep the default font
    // and cursor.
    if (attrs == null)
    {
      return;
    }
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextInputEditText);
    // Is -1 when textStyle is unset; that value is passed to TypefaceCache unchanged.
    int textStyle = a.getInt(R.styleable.CustomTextInputEditText_textStyle, -1);
    cursorColorKey = a.getString(R.styleable.CustomTextInputEditText_textCursorDrawableColorKey);
    // The key is stored in a field before this call, so it can run before recycle.
    applyStyleAttributes();
    a.recycle();
    // Loading the asset font is skipped in layout editor previews.
    if (!isInEditMode())
    {
      setTypeface(TypefaceCache.get(context.getAssets(), textStyle));
    }
  }

  public CustomTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr)
  {
    // Reads no custom attributes, so textStyle and the cursor color key have no effect when this
    // constructor is used.
    super(context, attrs, defStyleAttr);
  }

  private void applyStyleAttributes()
  {
    applyCursorTint();
  }

  private void applyCursorTint()
  {
    if (cursorColorKey != null)
    {
      int color = ThemeManager.getColorValue(cursorColorKey);
      // A result of 0 is treated as no themed color and leaves the cursor as styled.
      if (color != 0)
      {
        Drawable cursorDrawable = getTextCursorDrawable();
        PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        // A GradientDrawable cursor is recolored directly; any other drawable gets an SRC_ATOP
        // filter, which paints the color over its opaque pixels.
        if (cursorDrawable instanceof GradientDrawable)
        {
          ((GradientDrawable) cursorDrawable).setColor(color);
        }
        else
        {
          cursorDrawable.setColorFilter(filter);
        }
        // The left, right and middle selection handles get the same color as the cursor.
        DrawableCompat.setTint(getTextSelectHandleLeft(), color);
        DrawableCompat.setTint(getTextSelectHandleRight(), color);
        DrawableCompat.setTint(getTextSelectHandle(), color);
        // Setting the drawable back applies the recolored instance to the field.
        setTextCursorDrawable(cursorDrawable);
      }
    }
  }

  /**
   * Reports no selection while a paste check ({@code canPaste} or
   * {@code clipboard}) is on the call stack.
   *
   * @return -1 when called from {@code canPaste} or {@code clipboard}
   */
  @Override
  public int getSelectionStart()
  {
    // Walks the whole current stack on every call; a frame with either method name, from any
    // class, makes the result -1.
    for (StackTraceElement stackElement : Thread.currentThread().getStackTrace())
    {
      String methodName = stackElement.getMethodName();
      if (methodName.equals("canPaste") || methodName.equals("clipboard"))
      {
        return -1;
      }
    }
    return super.getSelectionStart();
  }

  @Override
  public boolean onKeyPreIme(int keyCode, KeyEvent event)
  {
    // Only the key-up of Back fires the listener, so one press calls it once; the event is not
    // consumed here and is passed to super either way.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
    {
      if (imeBackListener != null)
      {
        imeBackListener.onImeBack(this, getText().toString());
      }
    }
    return super.onKeyPreIme(keyCode, event);
  }

  public void setOnTextInputEditTextImeBackListener(CustomTextInputEditText.TextInputEditTextImeBackListener imeBackListener)
  {
    this.imeBackListener = imeBackListener;
  }
}
