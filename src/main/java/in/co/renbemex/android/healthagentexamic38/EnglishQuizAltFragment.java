/*
 * Shows one multiple-choice question at a time, read from QuizDataLoader into a list. It colours
 * the clicked option by comparing it with the stored answer and adds each correct pick to a
 * running count handed to ScoreTracker. onCreateView does all the work: it reads one row, builds
 * the adapter and click handlers, and wires the skip and review buttons. Moving on works by
 * replacing the fragment in R.id.fragment_container with a fresh instance, whose own onCreateView
 * reads the next row. A one-element row sends the user to EnglishReviewSetActivity instead, and
 * the review button does the same, first showing an interstitial ad if one has loaded.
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

public class EnglishQuizAltFragment extends android.support.v4.app.Fragment {

    /**
     * Looked up only when an option is clicked, so it stays null until the first answer.
     */
    TextView answerDisplay;
    QuizDataLoader dataLoader;
    private ListView listView;
    /**
     * Element 6 of the row read in onCreateView, compared case-insensitively with the clicked
     * option's text.
     */
    String correctAnswer;
    private Button reviewButton, skipButton;
    /**
     * Requested once per view creation and again after each close, so the review button can show
     * it whenever it is ready.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * Static, so the tally survives each question's fragment being replaced by a new instance and
     * is shared by every instance of this class; nothing here ever resets it.
     */
    private static int correctCount;


    /**
     * The framework needs a public no-argument constructor to recreate the fragment.
     */
    public EnglishQuizAltFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the whole question screen in one pass; each new question is a new instance running
     * this method again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View root = inflater.inflate(R.layout.fragment_english, container, false);
        listView = root.findViewById(R.id.list_view);
        dataLoader = QuizDataLoader.getInstance(getActivity());
        // The loader is opened only for the single read below and closed right after it, so no
        // open handle outlives this method.
        dataLoader.open();

        // A one-element result means no question and leads to the review screen below. Otherwise
        // the list shows elements 1 through size minus 2, and element 6 is the answer. For a
        // seven-element row that is elements 1 to 5 shown as list positions 0 to 4, with element 0
        // and the answer left off the list.
        final List<String> questionAndOpt = dataLoader.readNextRow();
        dataLoader.close();

        // The ad is requested before the row is checked, so it may have loaded by the time the
        // review button is pressed.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.interstitial_unit_id));
        interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        // Closing the ad continues to the review screen, so the ad sits between the button press
        // and that activity.
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                Intent interstitialIntent = new Intent(EnglishQuizAltFragment.this.getActivity().getApplicationContext(), EnglishReviewSetActivity.class);
                EnglishQuizAltFragment.this.startActivity(interstitialIntent);
                // Asks for a fresh ad so a later press can show one again; isLoaded reports false
                // until it arrives.
                interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            }
        });
        // Even on this branch the method still wires both buttons and returns the inflated view.
        if (questionAndOpt.size() == 1) {
            Intent skipIntent = new Intent(getActivity().getApplicationContext(), EnglishReviewSetActivity.class);
            startActivity(skipIntent);
        } else {
            List<String> optionList = new ArrayList<>();
            // Starts at 1 to skip element 0 and stops before the last element.
            for (int i = 1; i < questionAndOpt.size() - 1; i++) {
                optionList.add(questionAndOpt.get(i));
            }
            // Fixed index: a row with fewer than seven elements makes this get throw
            // IndexOutOfBoundsException.
            correctAnswer = questionAndOpt.get(6);
            // Styles rows by position, with position 0 drawn like a heading and positions 1 to 4
            // as options. Each branch sets its colours on every call because the list may hand
            // back a recycled row view.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, optionList) {
                @SuppressLint("ResourceType")
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView textView = (TextView) view.findViewById(android.R.id.text1);
                    if (position == 0) {
                        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        textView.setTextColor(Color.BLACK);
                        textView.setTextSize(20);
                    }
                    // Same effect as checking 1 <= position <= 4; rows past position 4 keep the
                    // default styling.
                    for (int i = 1; i < 5; i++) {
                        if (position == i) {
                            // Reads the colour resource through getString, which yields its hex
                            // text for parseColor; the annotation above silences lint's
                            // resource-type check on that call.
                            view.setBackgroundColor(Color.parseColor(EnglishQuizAltFragment.this.getString(R.color.colorListBackground)));
                            textView.setTextColor(Color.WHITE);
                        }
                    }
                    return view;
                }
            };

            listView.setAdapter(adapter);
            // Only positions 1 to 4 are handled. A click on position 0 or beyond 4 falls through
            // the switch and does nothing.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The four cases are identical apart from the position they match.
                    switch (position){
                        case 1:
                            // Reads the text by adapter position before position is rebased below,
                            // because getItemAtPosition expects the adapter index.
                            String selectedOptionOne = parent.getItemAtPosition(position).toString();
                            // getChildAt counts visible child views, not adapter items, so the
                            // first visible position is subtracted. For example, with item 1 at
                            // the top, clicking item 3 colours child 2.
                            position -= parent.getFirstVisiblePosition();
                            // The match ignores case, so an option "Paris" matches a stored answer
                            // "paris".
                            if(correctAnswer.equalsIgnoreCase(selectedOptionOne)){
                                listView.getChildAt(position).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerDisplay = root.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_green);
                                answerDisplay.setText("ANS :" + correctAnswer + "\nNEXT QUESTION >>>");
                                // Disabling the list blocks a second answer to the same question,
                                // so each question adds to the count at most once.
                                listView.setEnabled(false);

                              // The static counter is incremented and then passed whole to
                              // ScoreTracker, so the tracker receives the running total rather
                              // than a single point.
                              ScoreTracker scoreTracker = ScoreTracker.getInstance();
                              correctCount = correctCount + 1;
                                scoreTracker.setScore(correctCount);

                            }else{
                                listView.getChildAt(position).setBackgroundColor(Color.parseColor("#F44336"));
                                answerDisplay = root.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_red);
                                answerDisplay.setText("ANS :" + correctAnswer + "\nNEXT QUESTION >>>");
                                listView.setEnabled(false);
                            }
                            // The answer banner becomes the next-question button, attached only
                            // once an answer has been shown.
                            answerDisplay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Replacing with a new instance throws away this view; the new
                                    // instance's onCreateView reads the next row from the loader.
                                    FragmentTransaction t1 = getFragmentManager().beginTransaction();
                                    t1.replace(R.id.fragment_container, new EnglishQuizAltFragment());
                                    t1.commit();
                                }
                            });
                            break;
                        case 2:
                            String selectedOptionTwo = parent.getItemAtPosition(position).toString();
                            position -= parent.getFirstVisiblePosition();
                            if(correctAnswer.equalsIgnoreCase(selectedOptionTwo)){
                                listView.getChildAt(position).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerDisplay = root.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_green);
                                answerDisplay.setText("ANS :" + correctAnswer + "\nNEXT QUESTION >>>");
                                listView.setEnabled(false);
                               ScoreTracker scoreTracker = ScoreTracker.getInstance();
                                correctCount = correctCount + 1;
                                scoreTracker.setScore(correctCount);

                            }else{
                                listView.getChildAt(position).setBackgroundColor(Color.parseColor("#F44336"));
                                answerDisplay = root.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_red);
                                answerDisplay.setText("ANS :" + correctAnswer + "\nNEXT QUESTION >>>");
                                listView.setEnabled(false);
                            }
                            answerDisplay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    FragmentTransaction t1 = getFragmentManager().beginTransaction();
                                    t1.replace(R.id.fragment_container, new EnglishQuizAltFragment());
                                    t1.commit();
                                }
                            });
                            break;
                        case 3:
                            String selectedOptionThree = parent.getItemAtPosition(position).toString();
                            position -= parent.getFirstVisiblePosition();
                            if(correctAnswer.equalsIgnoreCase(selectedOptionThree)){
                                listView.getChildAt(position).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerDisplay = root.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_green);
                                answerDisplay.setText("ANS :" + correctAnswer + "\nNEXT QUESTION >>>");
                                listView.setEnabled(false);
                              ScoreTracker scoreTracker = ScoreTracker.getInstance();
                                correctCount = correctCount + 1;
                                scoreTracker.setScore(correctCount);

                            }else{
                                listView.getChildAt(position).setBackgroundColor(Color.parseColor("#F44336"));
                                answerDisplay = root.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_red);
                                answerDisplay.setText("ANS :" + correctAnswer + "\nNEXT QUESTION >>>");
                                listView.setEnabled(false);
                            }
                            answerDisplay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    FragmentTransaction t1 = getFragmentManager().beginTransaction();
                                    t1.replace(R.id.fragment_container, new EnglishQuizAltFragment());
                                    t1.commit();
                                }
                            });
                            break;
                        case 4:
                            String selectedOptionFour = parent.getItemAtPosition(position).toString();
                            position -= parent.getFirstVisiblePosition();
                            if(correctAnswer.equalsIgnoreCase(selectedOptionFour)){
                                listView.getChildAt(position).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerDisplay = root.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_green);
                                answerDisplay.setText("ANS :" + correctAnswer + "\nNEXT QUESTION >>>");
                                listView.setEnabled(false);
                              ScoreTracker scoreTracker = ScoreTracker.getInstance();
                                correctCount = correctCount + 1;
                                scoreTracker.setScore(correctCount);

                            }else{
                                listView.getChildAt(position).setBackgroundColor(Color.parseColor("#F44336"));
                                answerDisplay = root.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_red);
                                answerDisplay.setText("ANS :" + correctAnswer + "\nNEXT QUESTION >>>");
                                listView.setEnabled(false);
                            }
                            answerDisplay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    FragmentTransaction t = getFragmentManager().beginTransaction();
                                    t.replace(R.id.fragment_container, new EnglishQuizAltFragment());
                                    t.commit();
                                }
                            });
                            break;
                    }
                }
            });
        }
        // Looked up on both branches, so skip works even when no question was shown.
        skipButton = root.findViewById(R.id.skip_button);

        reviewButton = root.findViewById(R.id.review_button);
        reviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no ad loaded the button goes straight to the review screen; with one, that
                // screen opens from onAdClosed.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(getActivity().getApplicationContext(), EnglishReviewSetActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Skipping loads the next question the same way as the answer banner but leaves
        // correctCount unchanged.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction t3 = getFragmentManager().beginTransaction();
                t3.replace(R.id.fragment_container, new EnglishQuizAltFragment());
                t3.commit();
            }
        });

        return root;
    }

    /**
     * Only forwards to the superclass; all setup lives in onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
