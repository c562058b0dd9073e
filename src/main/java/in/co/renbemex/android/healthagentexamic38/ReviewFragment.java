/*
 * Shows the score held by the shared ScoreTracker, plus a button that opens MainActivity.
 * onCreateView inflates the review layout, writes the score as text into marksText and attaches
 * the click handler. onActivityCreated adds nothing beyond the superclass.
 */
package in.co.renbemex.android.healthagentexamic38;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class ReviewFragment extends Fragment {

    TextView marksText;
    Button catalogButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View reviewFragment = inflater.inflate(R.layout.fragment_review_set, container, false);

        marksText = (TextView) reviewFragment.findViewById(R.id.marks_obtained);
        // The score is read once, when the view is built, so the text shows the value at that
        // moment and does not follow later changes.
        int marks = ScoreTracker.getInstance().getScore();
        marksText.setText(String.valueOf(marks));

        catalogButton = (Button) reviewFragment.findViewById(R.id.catalog_page);
        catalogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built from the application context taken from the hosting
                // activity.
                Intent intent = new Intent(getActivity().getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
        });

        return reviewFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
