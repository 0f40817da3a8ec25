package com.brivaza.seller.common.dialog;

// Moves the cursor to the end of the edit text
class FocusSelectTask implements Runnable {
    final EditFocusListener focusListener;

    FocusSelectTask(EditFocusListener focusListener) {
        this.focusListener = focusListener;
    }

    @Override
    public void run() {
        // A selection at the text length puts the cursor after the last character, e.g. index 5
        // for five characters.
        this.focusListener.dialog.editText.setSelection(this.focusListener.dialog.editText.getText().length());
    }
}
