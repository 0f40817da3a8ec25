/*
 * TextWatcher that limits the EditText to two decimal places on each change and then passes the
 * resulting text to the listener.
 */
package com.brivaza.sellerbuyer.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class TextChangeWatcher
  implements TextWatcher
{
  final DefaultStatusView statusView;
  final EditText editText;
  final TextChangeListener listener;

  TextChangeWatcher(DefaultStatusView statusView, EditText editText, TextChangeListener listener)
  {
    this.statusView = statusView;
    this.editText = editText;
    this.listener = listener;
  }

  @Override
  public void afterTextChanged(Editable s)
  {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    // formatDecimalInput may call setText, which runs this watcher again inside this call. The
    // inner pass finds two decimals and changes nothing, so one keystroke can reach the listener
    // twice, both times with the trimmed text.
    this.statusView.formatDecimalInput(editText);

    // A null listener is allowed; only the trimming then takes place.
    if (listener != null)
      listener.onTextChanged(editText.getText().toString());
  }
}
