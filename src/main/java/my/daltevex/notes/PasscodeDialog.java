/*
 * Dialog that either sets or checks a passcode, chosen by the "security" preference, which reads
 * as "lock" when unset. In lock mode the typed code goes to MainActivity.lockNote and the dialog
 * always closes. Otherwise MainActivity.checkPasscode decides, closing the dialog on a match and
 * clearing the field on a miss so the user can retry.
 */
package my.daltevex.notes;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class PasscodeDialog extends Dialog implements View.OnClickListener{

    EditText passcodeField;
    Button lockButton;
    private SharedPreferences prefs;

    public PasscodeDialog(Context context) {
        super(context);
        setContentView(R.layout.securedialog);
        prefs = context.getSharedPreferences("MYPREF", Context.MODE_PRIVATE);
        passcodeField = (EditText) findViewById(R.id.etLock);
        lockButton = (Button) findViewById(R.id.bLock);
        lockButton.setOnClickListener(this);

        if(prefs.getString("security","lock").equals("lock")) {
            lockButton.setText("LOCK");
            passcodeField.setHint("Set passcode");
        } else {
            lockButton.setText("UNLOCK");
            passcodeField.setHint("Enter passcode");
        }
    }

    @Override
    public void onClick(View view) {
        String passcode = passcodeField.getText().toString();

        // The mode is read again on click instead of being cached, so it matches the stored
        // preference at that moment.
        if(prefs.getString("security","lock").equals("lock")) {
            MainActivity.lockNote(passcode, getContext());
            dismiss();
        } else {
            if(MainActivity.checkPasscode(passcode, getContext())) {
                dismiss();
            } else {
                passcodeField.setText("");
            }
        }
    }
}
