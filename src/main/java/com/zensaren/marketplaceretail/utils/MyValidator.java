package com.zensaren.marketplaceretail.utils;

import android.text.InputType;
import android.util.Patterns;
import android.widget.EditText;

/**
 * Checks an input field by its input type.
 */
public class MyValidator {

    /**
     * False for an empty (trimmed) field. A phone or number field must hold only digits, an
     * e-mail field must match an e-mail address; any other non-empty field is valid.
     */
    public static boolean isValidField(EditText editText) {
        String text = editText.getText().toString().trim();
        if (text.isEmpty()) {
            return false;
        }
        int inputType = editText.getInputType();
        int inputClass = inputType & InputType.TYPE_MASK_CLASS;
        if (inputClass == InputType.TYPE_CLASS_PHONE || inputClass == InputType.TYPE_CLASS_NUMBER) {
            return text.matches("[0-9]+");
        }
        int variation = inputType & InputType.TYPE_MASK_VARIATION;
        if (inputClass == InputType.TYPE_CLASS_TEXT
                && (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS)) {
            return Patterns.EMAIL_ADDRESS.matcher(text).matches();
        }
        return true;
    }
}
