/*
 * Shows one multiple-choice question at a time from EnglishQuestionStore and scores the answer the
 * user taps. onCreateView reads a single row and turns it into a list: the first item is the
 * question and the next items are options. A tapped option is compared with the row's answer
 * entry. A correct tap raises a static counter shared by every instance of this class and passes
 * the total to ScoreTracker. After any answer the list is locked, and tapping the answer banner
 * (like the skip button) swaps in a new instance of this fragment, which calls readNextRow again.
 * When the row holds a single entry the fragment opens EnglishReviewSetActivity instead, and the
 * review button reaches the same activity, through an interstitial ad when one has loaded.
 */
package in.co.renbemex.android.healthagentexamic38;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class EnglishQuizFragment4 extends Fragment {

    /**
     * Static, so it outlives each fragment instance and keeps counting correct answers from
     * question to question; it is private and this class only ever increments it, never resets it.
     */
    private static int count = 0;
    private ListView listView;
    EnglishQuestionStore mDbHelper;
    /**
     * Answer text for the current row, taken from row index 6 and compared case-insensitively with
     * the tapped option's text; it stays null when the end-of-set branch runs.
     */
    String correctAns;
    private Button review_button, skip_button;
    /**
     * Looked up only after an option is tapped, so it is null until the first answer.
     */
    TextView display_answer;
    private InterstitialAd mInterstitialAd;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout must contain list_view, display_answer, skip_button, review_button and be
        // shown inside fragment_container, which the transactions below replace; the database is
        // opened only around the single readNextRow call that follows.
        View rootView = inflater.inflate(R.layout.fragment_english, container, false);

        //Find ListView By Id
        listView = rootView.findViewById(R.id.list_view);

        //Get the quiz database helper
        mDbHelper = EnglishQuestionStore.getInstance(getActivity());
        //Open The Database
        mDbHelper.open();
        //Read The Questions
        List<String> questions = mDbHelper.readNextRow();
        //Close The Database
        mDbHelper.close();

        //Initialize an interstitial ad object
        mInterstitialAd = new InterstitialAd(getActivity());
        //Set the ad unit id
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_unit_id));

        //Now load the ad in background
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // The ad is shown only from the review button, so onAdClosed runs only after the user
        // dismissed an ad shown on the way to the review screen.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                //After displaying the ad, load a new ad
                Intent reviewIntent = new Intent(EnglishQuizFragment4.this.getActivity().getApplicationContext(), EnglishReviewSetActivity.class);
                // Finishing the trip the review button started: the activity is launched after the
                // ad closes, not before it is shown.
                startActivity(reviewIntent);
                // An interstitial can be shown once per load, so a new request is made to have an
                // ad ready for a later review tap.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        //If all questions have been answered then move onto the Review Set Activity
        if (questions.size() == 1) {
            // A row of exactly one entry marks the end of the set; no adapter or click listener is
            // set up, but the skip and review buttons below are still wired.
            Intent reviewIntent = new Intent(getActivity().getApplicationContext(), EnglishReviewSetActivity.class);
            startActivity(reviewIntent);
        } else
        {
            //Build up the list from the questions
            ArrayList<String> quizArray = new ArrayList<>();
            //Add questions and options to a list
            for (int i = 1; i < questions.size() - 1; i++) {
                // Index 0 and the last index are left out, so list position p holds row index p +
                // 1. For a seven-entry row, i runs 1 to 5: the question sits at position 0, four
                // options at positions 1 to 4, and index 6, the answer, is not listed. The get(6)
                // that follows needs at least seven entries or it throws
                // IndexOutOfBoundsException.
                quizArray.add(questions.get(i));
            }

            //Correct answer is at index 6
            correctAns = questions.get(6);

            //Fill the list for all questions and options
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, quizArray) {
                // Silences the ResourceType lint check raised by passing an R.color id to
                // getString inside getView.
                @SuppressLint("ResourceType")
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {

                    // The base adapter inflates or reuses the simple_list_item_1 row and sets its
                    // text; only colours and text size are changed here.
                    View view = super.getView(position, convertView, parent);
                    TextView textView = view.findViewById(android.R.id.text1);

                    //Render List Items
                    if (position == 0) {
                        // Position 0 is the question row, drawn on white with black text at 20sp.
                        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        textView.setTextColor(Color.BLACK);
                        textView.setTextSize(20);
                    } else {
                        // The loop matches only positions 1 to 4, the option rows; any position
                        // after 4 keeps whatever look the base adapter gave it.
                        for (int optionNumber = 1; optionNumber < 5; optionNumber++) {
                            if (position == optionNumber) {
                                view.setBackgroundColor(Color.parseColor(getString(R.color.colorListBackground)));
                                textView.setTextColor(Color.WHITE);
                            }
                        }
                    }

                    return view;
                }
            };

            listView.setAdapter(arrayAdapter);

            // Taps reach this handler only while the list is enabled; every answer path disables
            // it.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                    // Only the option positions 1 to 4 react; position 0, the question, and any
                    // position beyond 4 fall to default and do nothing.
                    switch (position) {

                        default:
                            break;
                        case 1:
                            // The item text is read with the adapter position, before that
                            // position is turned into a child index.
                            String selectedValue1 = adapterView.getItemAtPosition(position).toString();
                            // getChildAt counts only rows currently on screen, so the adapter
                            // position is shifted: if the list has scrolled so that position 1 is
                            // the first visible row and position 3 is tapped, the child index is 3
                            // − 1 = 2.
                            position -= adapterView.getFirstVisiblePosition();
                            // Case is ignored, so an option "paris" matches an answer "Paris".
                            if (correctAns.equalsIgnoreCase(selectedValue1)) {
                                listView.getChildAt(position).setBackgroundColor(Color.parseColor("#4CAF50"));
                                display_answer = rootView.findViewById(R.id.display_answer);
                                display_answer.setBackgroundResource(R.drawable.text_view_green);
                                display_answer.setText("ਠੀਕ ਉੱਤਰ :" + correctAns + "\n" + "NEXT QUESTION >>>");
                                // Disabling the list blocks further taps, so one question can add
                                // to the score at most once.
                                listView.setEnabled(false);
                                // Pre-increment, so the new total is stored: with count at 2, a
                                // correct answer stores 3.
                                ScoreTracker.getInstance().setScore(++count);
                            } else {
                                // A wrong answer tints the tapped row, shows the red banner with
                                // the correct answer, and leaves count and ScoreTracker unchanged.
                                listView.getChildAt(position).setBackgroundColor(Color.parseColor("#F44336"));
                                display_answer = rootView.findViewById(R.id.display_answer);
                                display_answer.setBackgroundResource(R.drawable.text_view_red);
                                display_answer.setText("ਠੀਕ ਉੱਤਰ :" + correctAns + "\n" + "NEXT QUESTION >>>");
                                listView.setEnabled(false);
                            }
                            // The banner only becomes the way forward after an answer: tapping it
                            // replaces this fragment in fragment_container with a fresh instance,
                            // whose onCreateView calls readNextRow again.
                            display_answer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                    fragmentTransaction.replace(R.id.fragment_container, new EnglishQuizFragment4());
                                    fragmentTransaction.commit();
                                }
                            });
                            // Returning instead of breaking has the same effect here, since
                            // nothing follows the switch.
                            return;


                        // Cases 2 to 4 repeat the steps of case 1 for their own row.
                        case 2:
                            String selectedValue2 = adapterView.getItemAtPosition(position).toString();
                            position -= adapterView.getFirstVisiblePosition();
                            if (correctAns.equalsIgnoreCase(selectedValue2)) {
                                listView.getChildAt(position).setBackgroundColor(Color.parseColor("#4CAF50"));
                                display_answer = rootView.findViewById(R.id.display_answer);
                                display_answer.setBackgroundResource(R.drawable.text_view_green);
                                display_answer.setText("ਠੀਕ ਉੱਤਰ :" + correctAns + "\n" + "NEXT QUESTION >>>");
                                listView.setEnabled(false);
                                ScoreTracker.getInstance().setScore(++count);
                            } else {
                                listView.getChildAt(position).setBackgroundColor(Color.parseColor("#F44336"));
                                display_answer = rootView.findViewById(R.id.display_answer);
                                display_answer.setBackgroundResource(R.drawable.text_view_red);
                                display_answer.setText("ਠੀਕ ਉੱਤਰ :" + correctAns + "\n" + "NEXT QUESTION >>>");
                                listView.setEnabled(false);
                            }
                            display_answer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                    fragmentTransaction.replace(R.id.fragment_container, new EnglishQuizFragment4());
                                    fragmentTransaction.commit();
                                }
                            });
                            return;

                        case 3:
                            String selectedValue3 = adapterView.getItemAtPosition(position).toString();
                            position -= adapterView.getFirstVisiblePosition();
                            if (correctAns.equalsIgnoreCase(selectedValue3)) {
                                listView.getChildAt(position).setBackgroundColor(Color.parseColor("#4CAF50"));
                                display_answer = rootView.findViewById(R.id.display_answer);
                                display_answer.setBackgroundResource(R.drawable.text_view_green);
                                display_answer.setText("ਠੀਕ ਉੱਤਰ :" + correctAns + "\n" + "NEXT QUESTION >>>");
                                listView.setEnabled(false);
                                ScoreTracker.getInstance().setScore(++count);
                            } else {
                                listView.getChildAt(position).setBackgroundColor(Color.parseColor("#F44336"));
                                display_answer = rootView.findViewById(R.id.display_answer);
                                display_answer.setBackgroundResource(R.drawable.text_view_red);
                                display_answer.setText("ਠੀਕ ਉੱਤਰ :" + correctAns + "\n" + "NEXT QUESTION >>>");
                                listView.setEnabled(false);
                            }
                            display_answer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                    fragmentTransaction.replace(R.id.fragment_container, new EnglishQuizFragment4());
                                    fragmentTransaction.commit();
                                }
                            });
                            return;


                        case 4:
                            String selectedValue4 = adapterView.getItemAtPosition(position).toString();
                            position -= adapterView.getFirstVisiblePosition();
                            if (correctAns.equalsIgnoreCase(selectedValue4)) {
                                listView.getChildAt(position).setBackgroundColor(Color.parseColor("#4CAF50"));
                                display_answer = rootView.findViewById(R.id.display_answer);
                                display_answer.setBackgroundResource(R.drawable.text_view_green);
                                display_answer.setText("ਠੀਕ ਉੱਤਰ :" + correctAns + "\n" + "NEXT QUESTION >>>");
                                listView.setEnabled(false);
                                ScoreTracker.getInstance().setScore(++count);
                            } else {
                                listView.getChildAt(position).setBackgroundColor(Color.parseColor("#F44336"));
                                display_answer = rootView.findViewById(R.id.display_answer);
                                display_answer.setBackgroundResource(R.drawable.text_view_red);
                                display_answer.setText("ਠੀਕ ਉੱਤਰ :" + correctAns + "\n" + "NEXT QUESTION >>>");
                                listView.setEnabled(false);
                            }
                            display_answer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                    fragmentTransaction.replace(R.id.fragment_container, new EnglishQuizFragment4());
                                    fragmentTransaction.commit();
                                }
                            });
                            return;
                    }
                }
            });
        }

        //Find the skip and review buttons
        skip_button = rootView.findViewById(R.id.skip_button);
        review_button = rootView.findViewById(R.id.review_button);
        // Review always leads to EnglishReviewSetActivity: through the ad, whose onAdClosed starts
        // it, or straight away when no ad has loaded yet.
        review_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Show ad whenever review button is clicked
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    //if Interstitial Ad is not loaded then move to Review Activity
                    Intent reviewIntent = new Intent(getActivity().getApplicationContext(), EnglishReviewSetActivity.class);
                    startActivity(reviewIntent);
                }
            }
        });


        // Skipping replaces the fragment without touching count or ScoreTracker, so a skipped
        // question scores nothing.
        skip_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, new EnglishQuizFragment4());
                fragmentTransaction.commit();
            }
        });

        return rootView;
    }

    /**
     * Only defers to the base class; all setup happens in onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
