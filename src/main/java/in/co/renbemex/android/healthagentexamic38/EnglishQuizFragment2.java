/*
 * Shows one multiple-choice question per fragment instance and scores a tap on one of its options.
 * onCreateView reads one row from EnglishSetTwoDatabase and splits it into a question line, four
 * option lines and an answer string, then binds them to a ListView through a restyled
 * ArrayAdapter. Tapping an option colours that row green or red, shows the answer and disables the
 * list; a right pick also raises a static counter that is copied into ScoreTracker. Moving on, by
 * the answer view or the skip button, replaces this fragment with a fresh instance that reads the
 * next row, while the review button opens EnglishReviewSetActivity, after an interstitial ad when
 * one is loaded.
 */
package in.co.renbemex.android.healthagentexamic38;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class EnglishQuizFragment2 extends android.support.v4.app.Fragment {

    /**
     * Static so the running total survives each move to the next question, which throws this
     * instance away for a new one; every instance of this class shares it, and nothing in this
     * class resets it.
     */
    private static int correctCount;

    /**
     * Looked up again on each onCreateView and kept open only around the single read below.
     */
    EnglishSetTwoDatabase questionStore;

    /**
     * Built each time the view is created; its listener turns closing the ad into opening the
     * review screen.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd;

    /**
     * Text that the chosen option must match, ignoring case; it is set only when a question is
     * shown and stays null on the one-element path.
     */
    String correctAnswer;

    private ListView listView;

    TextView displayAnswerView; //TextView for display next question and correct answer

    private Button skipButton;  //getting next question

    private Button reviewButton;    //opens the review screen

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        final View rootView = inflater.inflate(R.layout.fragment_english,
                container, false);

        listView = (ListView) rootView.findViewById(R.id.list_view);

        questionStore = EnglishSetTwoDatabase.getInstance(getActivity());

        // The store is opened for one readNextRow call and closed straight after, so it is not
        // left open while the user is answering.
        questionStore.open();

        List<String> values = questionStore.readNextRow();

        questionStore.close();

        //Interstitial ad
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(getActivity());
        // Loading starts as soon as the view is built so an ad may be ready by the time review is
        // tapped; isLoaded in the review handler decides whether it is shown.
        interstitialAd.setAdUnitId(getString(R.string.interstitial_unit_id));
        interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

        // After the user dismisses the ad, the review screen is opened from here rather than from
        // the button handler.
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                Intent reviewActivity = new Intent(EnglishQuizFragment2.this.getActivity().getApplicationContext(),
                        EnglishReviewSetActivity.class);
                EnglishQuizFragment2.this.startActivity(reviewActivity);

                // A new ad is requested so a later tap on review has one to show.
                interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            }
        });


        // A one-element row is treated as no question to show: the review screen opens at once,
        // the list stays empty and no item click listener is installed.
        if(values.size() == 1){

            Intent reviewActivity = new Intent(getActivity().getApplicationContext(),
                    EnglishReviewSetActivity.class);

            startActivity(reviewActivity);

        } else {

            List<String> optionList = new ArrayList<String>();

            // Copies values[1] through values[size-2], skipping values[0] and the last entry. For
            // a seven-element row the loop runs i = 1..5, so list position 0 is values[1], styled
            // as the question, and positions 1 to 4 are values[2] to values[5].
            for(int i=1; i < values.size()-1; i++){

                optionList.add(values.get(i));

            }

            // Index 6 is the answer; with a seven-element row that is the last entry, which the
            // loop above leaves out of the list.
            correctAnswer = values.get(6);



            // Anonymous subclass so each row's stock simple_list_item_1 view can be restyled by
            // position after it is built.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_list_item_1, optionList){

                @SuppressLint("ResourceType")
                @Override
                public View getView(int positionValue, View convertView, ViewGroup parent){

                    // super.getView may hand back a recycled convertView, so the style for this
                    // row's position is set again on every call.
                    final View view = super.getView(positionValue, convertView, parent);

                    TextView textView = (TextView) view.findViewById(android.R.id.text1);

                    // Position 0 holds the question: white background and black text at size 20,
                    // which setTextSize reads as sp.
                    if (positionValue==0){
                        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        textView.setTextColor(Color.BLACK);
                        textView.setTextSize(20);
                    }

                    // Same as 1 <= positionValue <= 4, the four option rows, drawn as white text
                    // on colorListBackground.
                    for(int i=1; i < 5; i++){

                        if(positionValue == i){

                            // The color resource is read as a string so parseColor can turn it
                            // into an int; the ResourceType lint warning for this getString call
                            // is suppressed on getView.
                            view.setBackgroundColor(Color.parseColor(getString(R.color.colorListBackground)));
                            textView.setTextColor(Color.WHITE);

                        }

                    }

                    return view;

                }
            };


            listView.setAdapter(adapter);

            // Only positions 1 to 4 have a case, so a tap on the question row at 0 falls through
            // the switch and does nothing.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                    // The four cases are identical apart from a local variable name, so a change
                    // to one has to be repeated in each.
                    switch (position){

                        case 1:

                            // The option text is read before position is rewritten, because
                            // getItemAtPosition takes an adapter position.
                            String answer_1 = parent.getItemAtPosition(position).toString();
                            // getChildAt counts only visible rows, so the adapter position is
                            // shifted by the first visible one: if row 1 is at the top, a tap on
                            // position 3 becomes child 2.
                            position -= parent.getFirstVisiblePosition();

                            // Compares text, not position, ignoring case, so an option "Paris"
                            // matches an answer "paris".
                            if(correctAnswer.equalsIgnoreCase(answer_1)){

                                // Green marks a right pick; the else branch paints the tapped row
                                // red instead.
                                listView.getChildAt(position)
                                        .setBackgroundColor(Color.parseColor("#4CAF50"));

                                // Both branches show the same answer text; only the background
                                // drawable differs.
                                displayAnswerView = (TextView) rootView
                                        .findViewById(R.id.display_answer);
                                displayAnswerView.setBackgroundResource(R.drawable.text_view_green);
                                displayAnswerView.setText("ANS :"+correctAnswer+
                                        "\nNEXT QUESTION >>>");

                                // Disabling the list blocks more taps on this question, so one
                                // question adds at most one point.
                                listView.setEnabled(false);

                                ScoreTracker scoreTracker = ScoreTracker.getInstance();
                                // The static count is raised first and then written whole into the
                                // shared ScoreTracker, replacing the score it held.
                                correctCount++;
                                scoreTracker.setScore(correctCount);


                            } else {

                                listView.getChildAt(position)
                                        .setBackgroundColor(Color.parseColor("#F44336"));

                                displayAnswerView = (TextView) rootView
                                        .findViewById(R.id.display_answer);
                                displayAnswerView.setBackgroundResource(R.drawable.text_view_red);
                                displayAnswerView.setText("ANS :"+correctAnswer+
                                        "\nNEXT QUESTION >>>");

                                listView.setEnabled(false);

                            }

                            // The answer view gets this listener only after a pick, so this class
                            // gives it no click action before an answer; afterwards a tap commits
                            // a new EnglishQuizFragment2, whose onCreateView reads the next row.
                            displayAnswerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    //When onclick next question appear

                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.fragment_container,
                                            new EnglishQuizFragment2());
                                    transaction.commit();

                                }
                            });

                            break;

                        // Same steps as case 1 for the second option.
                        case 2:

                            String answer_2 = parent.getItemAtPosition(position).toString();
                            position -= parent.getFirstVisiblePosition();

                            if(correctAnswer.equalsIgnoreCase(answer_2)){

                                listView.getChildAt(position)
                                        .setBackgroundColor(Color.parseColor("#4CAF50"));

                                displayAnswerView = (TextView) rootView
                                        .findViewById(R.id.display_answer);
                                displayAnswerView.setBackgroundResource(R.drawable.text_view_green);
                                displayAnswerView.setText("ANS :"+correctAnswer+
                                        "\nNEXT QUESTION >>>");


                                listView.setEnabled(false);

                                ScoreTracker scoreTracker = ScoreTracker.getInstance();
                                correctCount++;
                                scoreTracker.setScore(correctCount);

                            } else {

                                listView.getChildAt(position)
                                        .setBackgroundColor(Color.parseColor("#F44336"));

                                displayAnswerView = (TextView) rootView
                                        .findViewById(R.id.display_answer);
                                displayAnswerView.setBackgroundResource(R.drawable.text_view_red);
                                displayAnswerView.setText("ANS :"+correctAnswer+
                                        "\nNEXT QUESTION >>>");

                                listView.setEnabled(false);

                            }

                            displayAnswerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    //When onclick next question appear

                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.fragment_container,
                                            new EnglishQuizFragment2());
                                    transaction.commit();

                                }
                            });
                            break;

                        case 3:

                            String answer_3 = parent.getItemAtPosition(position).toString();
                            position -= parent.getFirstVisiblePosition();

                            if(correctAnswer.equalsIgnoreCase(answer_3)){

                                listView.getChildAt(position)
                                        .setBackgroundColor(Color.parseColor("#4CAF50"));

                                displayAnswerView = (TextView) rootView
                                        .findViewById(R.id.display_answer);
                                displayAnswerView.setBackgroundResource(R.drawable.text_view_green);
                                displayAnswerView.setText("ANS :"+correctAnswer+
                                        "\nNEXT QUESTION >>>");


                                listView.setEnabled(false);

                                ScoreTracker scoreTracker = ScoreTracker.getInstance();
                                correctCount++;
                                scoreTracker.setScore(correctCount);

                            } else {

                                listView.getChildAt(position)
                                        .setBackgroundColor(Color.parseColor("#F44336"));

                                displayAnswerView = (TextView) rootView
                                        .findViewById(R.id.display_answer);
                                displayAnswerView.setBackgroundResource(R.drawable.text_view_red);
                                displayAnswerView.setText("ANS :"+correctAnswer+
                                        "\nNEXT QUESTION >>>");

                                listView.setEnabled(false);

                            }

                            displayAnswerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    //When onclick next question appear

                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.fragment_container,
                                            new EnglishQuizFragment2());
                                    transaction.commit();

                                }
                            });

                            break;

                        case 4:

                            String answer_4 = parent.getItemAtPosition(position).toString();
                            position -= parent.getFirstVisiblePosition();

                            if (correctAnswer.equalsIgnoreCase(answer_4)){

                                listView.getChildAt(position)
                                        .setBackgroundColor(Color.parseColor("#4CAF50"));

                                displayAnswerView = (TextView) rootView
                                        .findViewById(R.id.display_answer);
                                displayAnswerView.setBackgroundResource(R.drawable.text_view_green);
                                displayAnswerView.setText("ANS :"+correctAnswer+
                                        "\nNEXT QUESTION >>>");

                                listView.setEnabled(false);

                                ScoreTracker scoreTracker = ScoreTracker.getInstance();
                                correctCount++;
                                scoreTracker.setScore(correctCount);

                            } else {

                                listView.getChildAt(position)
                                        .setBackgroundColor(Color.parseColor("#F44336"));

                                displayAnswerView = (TextView) rootView
                                        .findViewById(R.id.display_answer);
                                displayAnswerView.setBackgroundResource(R.drawable.text_view_red);
                                displayAnswerView.setText("ANS :"+correctAnswer+
                                        "\nNEXT QUESTION >>>");

                                listView.setEnabled(false);

                            }

                            displayAnswerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    //When onclick next question appear

                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.fragment_container,
                                            new EnglishQuizFragment2());
                                    transaction.commit();

                                }
                            });


                    }


                }
            });

        }

        //skip button
        skipButton = (Button) rootView.findViewById(R.id.skip_button);

        //Review button
        reviewButton = (Button) rootView.findViewById(R.id.review_button);

        //onClickListener
        reviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With an ad ready only show() runs here, and the review screen then opens from
                // onAdClosed; otherwise it opens directly, so a missing ad never holds up the
                // user.
                if(interstitialAd.isLoaded()){

                    interstitialAd.show();

                } else {

                    Intent reviewActivity = new Intent(getActivity().getApplicationContext(),
                            EnglishReviewSetActivity.class);

                    startActivity(reviewActivity);

                }
            }
        });

        // Replaces the fragment just as moving on after an answer does, but leaves correctCount
        // and ScoreTracker untouched.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container, new EnglishQuizFragment2());
                transaction.commit();

            }
        });

        return rootView;

    }

    /**
     * Only forwards to the superclass; all setup is done in onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
