/*
 * Dialog that collects a new notebook name and passes it to MainActivity.createNotebook, which
 * returns a status string. On "dismiss" the dialog closes. On "spec_char", "number" or any other
 * value it clears the field and shows a centred toast explaining the rejection, and any other
 * value is read as a name that already exists.
 */
package my.daltevex.notes;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class CreateNotebookDialog extends Dialog implements android.view.View.OnClickListener {

    EditText notebookName;
    Button createButton;

    public CreateNotebookDialog(Context context) {
        super(context);
        setContentView(R.layout.createnotebook);
        notebookName = (EditText) findViewById(R.id.etCreateNotebook);
        createButton = (Button) findViewById(R.id.bCreate);

        createButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The name is passed exactly as typed, without trimming, so leading or trailing spaces
        // reach the validation.
        String result = MainActivity.createNotebook(notebookName.getText().toString(), getContext());

        if (result.equals("dismiss"))
            dismiss();
        else if (result.equals("spec_char")) {
            notebookName.setText("");
            // If centring the toast throws, the same message is shown again as a plain toast
            // without gravity, so the user still gets feedback.
            try {
                Toast toast = Toast.makeText(getContext(), "Name should not contain " +
                        "special characters and space", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } catch (Exception e) {
                Toast.makeText(getContext(), "Name should not contain special characters " +
                        "and space", Toast.LENGTH_SHORT).show();
            }
        } else if (result.equals("number")) {
            notebookName.setText("");
            try {
                Toast toast = Toast.makeText(getContext(), "Name should not start with " +
                        "a number", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } catch (Exception e) {
                Toast.makeText(getContext(), "Name should not start with a number", Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            // Any status other than the three above lands here, so a new status code would be
            // reported as a duplicate name.
            notebookName.setText("");
            try {
                Toast toast = Toast.makeText(getContext(), "Notebook with same name exist",
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } catch (Exception e) {
                Toast.makeText(getContext(), "Notebook with same name exist", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }
}
