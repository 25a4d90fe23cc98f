/*
 * Renders a list of ITEMS as rows, each with a label, an entry field and a checkbox, and picks the
 * key_kg or key_ru label based on LanguageSettings. Typing in a row enables its checkbox once the
 * trimmed text is non-empty. Checking the box locks the row, tints its text and hands both keys
 * plus the entry to the ParameterListener. Rebinding a recycled row resets it to unchecked and
 * editable. swapData and the constructor only store references and do not notify the RecyclerView,
 * so whoever swaps the data must refresh it.
 */
package kg.sunrise.salamat.ui.main_activity.child.items;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.listener.ParameterListener;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

public class ITEMSAdapter extends RecyclerView.Adapter<ITEMSAdapter.ViewHolder> {

    Context context;
    List<ITEMS> list;
    private ParameterListener listener;
    String key_ru;
    String key_kg;



    /**
     * Replaces the context, the list and the listener together, so rows bound after this use the
     * new listener.
     */
    public void swapData(Context context, ArrayList<ITEMS> list, ParameterListener listener) {

        this.context = context;
        this.list = list;
        this.listener = listener;


    }


    public ITEMSAdapter(Context context, List<ITEMS> list, ParameterListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_parameter, parent, false);


        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // The label and hint are set only when LanguageSettings.isLang is true; otherwise the row
        // keeps whatever the layout or an earlier bind left there.
        ITEMS parameters = list.get(position);

        if (LanguageSettings.isLang(context)) {

            // The literal "ky" selects key_kg; any other language code falls back to key_ru.
            if (LanguageSettings.getLang(context).equals("ky")) {
                viewHolder.text.setText(parameters.getKey_kg());

                viewHolder.edit.setHint("Көрсөткүчү");


            } else {
                viewHolder.text.setText(parameters.getKey_ru());

                viewHolder.edit.setHint("ввести");

            }
        }
        // A recycled row starts unconfirmed, open for entry.
        viewHolder.cb.setOnCheckedChangeListener(null);
        // The old checked listener was cleared just before, so this reset cannot reach a listener
        // attached for another item.
        viewHolder.cb.setChecked(false);
        viewHolder.cb.setEnabled(true);
        viewHolder.edit.setEnabled(true);
        key_kg = parameters.key_kg;
        key_ru = parameters.key_ru;




        // Each text change decides whether the row can be confirmed, based on the text currently
        // in the field.
        viewHolder.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {


            }


            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {


                // An empty entry cannot be confirmed.
                String entry = viewHolder.edit.getText().toString().trim();

                // Trimming means whitespace alone counts as empty, so an entry of "   " leaves the
                // checkbox disabled.
                if (entry.isEmpty()) {

                    viewHolder.cb.setEnabled(false);

                } else {
                    viewHolder.cb.setEnabled(true);
                    // A new checked listener replaces the previous one on every non-empty change,
                    // so it captures the entry as of the last keystroke; typing "12" and then
                    // "125" posts "125".
                    viewHolder.cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (isChecked) {
                            viewHolder.cb.setEnabled(false);
                            // The item is looked up by the holder's position at the moment of
                            // checking, not the position captured at bind time, so it follows any
                            // shifts in the list.
                            ITEMS parameters = list.get(viewHolder.getAdapterPosition());

                            // The listener receives both keys with the entry, in the order key_ru,
                            // key_kg, entry.
                            listener.postParameter(parameters.key_ru,  parameters.key_kg, entry);

                            // With both the checkbox and the field disabled, a row is confirmed
                            // only once until a rebind runs the reset above.
                            viewHolder.edit.setEnabled(false);

                            if (viewHolder.edit == null) {
                                viewHolder.edit.setEnabled(true);
                            }

                            // The pink text color marks the confirmed value until the row is bound
                            // again.
                            viewHolder.edit.setTextColor(ContextCompat.getColor(context, R.color.colorPink_v1));
                        }

                    });


                }
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });
    }



    @Override
    public int getItemCount() {
        // The list must be non-null; its size sets the row count.
        return list.size();
    }






    /**
     * Looks up the label, entry field and checkbox once from list_parameter, so binding does not
     * have to search the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView text;
        EditText edit;
        CheckBox cb;

        public ViewHolder(View itemView) {
            super(itemView);

            text = itemView.findViewById(R.id.text);
            edit = itemView.findViewById(R.id.edit);
            cb = itemView.findViewById(R.id.cb);

        }

    }
}
