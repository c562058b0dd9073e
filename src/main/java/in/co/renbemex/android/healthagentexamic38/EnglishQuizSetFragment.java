/*
 * Presents one multiple-choice question taken from QuizDatabase, colours the chosen option as
 * right or wrong, and counts correct picks in a static total. That total is then pushed to
 * ScoreTracker. Every step runs inside onCreateView: it loads the question list, binds it to a
 * styled ListView and attaches the ways to move on. The answer banner and the skip button both
 * replace this fragment with a new EnglishQuizSetFragment, which repeats the load for the next
 * question. The review button, the interstitial ad's close callback and a one-element database
 * result each lead to EnglishReviewSetActivity.
 */
package in.co.renbemex.android.healthagentexamic38;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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

public class EnglishQuizSetFragment extends Fragment{

    private ListView listView;
    /**
     * Used only for one open, getQuestions, close sequence per onCreateView call.
     */
    QuizDatabase quizDatabase;
    /**
     * Option text taken from index 6 of the database list. A tapped row counts as correct when its
     * text matches this one, ignoring case.
     */
    String correctAnswer;
    /**
     * Set on the first option tap to the display_answer view inside this fragment's layout. That
     * view then shows the result and carries the next-question click.
     */
    TextView answerDisplay;
    /**
     * Being static, the total outlives each replaced instance and keeps counting for as long as
     * the class is loaded. It is independent of the counter in EnglishQuizFragment3.
     */
    private static int score;
    /**
     * A single interstitial per view, requested on creation and requested again each time it
     * closes.
     */
    private InterstitialAd interstitialAd;
    private Button skipButton;
    private Button reviewButton;

    /**
     * The answer banner and skip button create new instances through this constructor.
     */
    public EnglishQuizSetFragment() {
        // Required empty public constructor
    }
    /**
     * Sets up everything from scratch on every call. savedInstance is ignored, so a recreated
     * fragment loads from the database again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstance) {

        // Define view
        View view = inflater.inflate(R.layout.fragment_english, container, false);

        //define listView
        listView = view.findViewById(R.id.list_view);

        // Get ArrayList from database
        quizDatabase = QuizDatabase.getInstance(getActivity());
        // The returned list is read after close, so getQuestions must hand back complete data that
        // does not depend on the open database.
        quizDatabase.open();
        List<String> quiz  = quizDatabase.getQuestions();
        quizDatabase.close();


        //add Interstitial Ad
        interstitialAd = new InterstitialAd(getActivity());
        // The unit id is read from resources, and loading begins at once so the ad has time to be
        // ready before the review button is used.
        interstitialAd.setAdUnitId(getString(R.string.interstitial_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        //ad callback opens the review set and loads a new ad
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Needs the fragment to still have an activity when the ad is dismissed, since the
                // context is taken from getActivity().
                Intent intent = new Intent(EnglishQuizSetFragment.this.getActivity().getApplicationContext(), EnglishReviewSetActivity.class);
                startActivity(intent);
                // Fetches a replacement ad so a further review tap can show one.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });


        // Exactly one element means no question is shown. The review activity starts immediately,
        // the list gets no adapter, and the skip and review buttons are still set up below.
        if (quiz.size() == 1) {
            startActivity(new Intent(getActivity().getApplicationContext(), EnglishReviewSetActivity.class));
        }
        else {
            //ArrayList with question and options copied from quiz.
            List<String> questionList = new ArrayList<>();
            // Copies every element except the first and last. For a seven-element result, i goes 1
            // to 5 and yields five rows: the question at position 0 and options A–D at positions
            // 1–4.
            for (int i = 1; i < quiz.size() - 1; i++) {
                questionList.add(quiz.get(i));
            }

            //get the correct answer for quiz
            correctAnswer = quiz.get(6);

            //take the questionList and put it into arrayAdapter then to listView as multi choice question
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, questionList) {
                // Chooses the look per position: row 0 as the large black question text, rows 1–4
                // as option rows.
                @Override
                @SuppressLint("ResourceType")
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView textView = view.findViewById(android.R.id.text1);

                    if (position == 0) {
                        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        textView.setTextColor(Color.BLACK);
                        textView.setTextSize(20);
                    }
                    // The loop is equivalent to checking 1 <= position <= 4. The colour resource
                    // is read as a hex string and parsed; SuppressLint turns off the resource-type
                    // warning for that call.
                    for (int i = 1; i < 5; i++) {
                        if (position == i) {
                            view.setBackgroundColor(Color.parseColor(getString(R.color.colorListBackground)));
                            textView.setTextColor(Color.WHITE);
                        }
                    }
                    return view;
                }
            };
            listView.setAdapter(arrayAdapter);

            //listView's item click listner
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    // Position 0, the question row, matches no case and is ignored. The four
                    // option cases are identical apart from the position they match.
                    switch (position) {
                        case 1: {      //highlight option A if it is correct or wrong
                            // The choice text is taken before position is reused as a child index.
                            String choice = parent.getItemAtPosition(position).toString();
                            // Converts the adapter position into an index among the visible
                            // children, which is what getChildAt expects. For example, position 4
                            // with first visible position 2 becomes child 2.
                            position -= parent.getFirstVisiblePosition();

                            //correct answer
                            if (correctAnswer.equalsIgnoreCase(choice)) {
                                listView.getChildAt(position).setBackgroundColor(Color.parseColor("#4CAF50"));
                                // view is the root layout captured from onCreateView, not the row
                                // that was tapped, so display_answer is found in the fragment's
                                // layout.
                                answerDisplay = view.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_green);
                                answerDisplay.setText("सही उत्तर :" + correctAnswer + "\nNEXT QUESTION >>>");
                                // Disabling the list ensures only the first tap on a question is
                                // judged and scored.
                                listView.setEnabled(false);
                                ScoreTracker scoreTracker = ScoreTracker.getInstance();
                                // The static count goes up by one, and the whole running total,
                                // not just the increment, is given to ScoreTracker.
                                score++;
                                scoreTracker.setScore(score);
                            }
                            //wrong answer
                            else {
                                listView.getChildAt(position).setBackgroundColor(Color.parseColor("#F44336"));
                                answerDisplay = view.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_red);
                                answerDisplay.setText("सही उत्तर :" + correctAnswer + "\nNEXT QUESTION >>>");
                                listView.setEnabled(false);
                            }
                            //clicking the answer loads the next question
                            answerDisplay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Swaps a new EnglishQuizSetFragment into fragment_container.
                                    // The new instance reloads from the database, and only the
                                    // static score carries across.
                                    FragmentManager fragmentManager = getFragmentManager();
                                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                    fragmentTransaction.replace(R.id.fragment_container, new EnglishQuizSetFragment());
                                    fragmentTransaction.commit();
                                }
                            });
                            break;

                        }
                        // Repeats the option-A steps for list position 2.
                        case 2: {      //highlight option B if it is correct or wrong
                            String choice = parent.getItemAtPosition(position).toString();
                            position -= parent.getFirstVisiblePosition();

                            //correct answer
                            if (correctAnswer.equalsIgnoreCase(choice)) {
                                listView.getChildAt(position).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerDisplay = view.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_green);
                                answerDisplay.setText("सही उत्तर :" + correctAnswer + "\nNEXT QUESTION >>>");
                                listView.setEnabled(false);
                                ScoreTracker scoreTracker = ScoreTracker.getInstance();
                                score++;
                                scoreTracker.setScore(score);
                            }

                            //wrong answer
                            else {
                                listView.getChildAt(position).setBackgroundColor(Color.parseColor("#F44336"));
                                answerDisplay = view.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_red);
                                answerDisplay.setText("सही उत्तर :" + correctAnswer + "\nNEXT QUESTION >>>");
                                listView.setEnabled(false);
                            }
                            //clicking the answer loads the next question
                            answerDisplay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    FragmentManager fragmentManager = getFragmentManager();
                                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                    fragmentTransaction.replace(R.id.fragment_container, new EnglishQuizSetFragment());
                                    fragmentTransaction.commit();
                                }
                            });
                            break;

                        }
                        // Repeats the option-A steps for list position 3.
                        case 3: {     //highlight option C if it is correct or wrong
                            String choice = parent.getItemAtPosition(position).toString();
                            position -= parent.getFirstVisiblePosition();

                            //correct answer
                            if (correctAnswer.equalsIgnoreCase(choice)) {
                                listView.getChildAt(position).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerDisplay = view.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_green);
                                answerDisplay.setText("सही उत्तर :" + correctAnswer + "\nNEXT QUESTION >>>");
                                listView.setEnabled(false);
                                ScoreTracker scoreTracker = ScoreTracker.getInstance();
                                score++;
                                scoreTracker.setScore(score);
                            }
                            //wrong answer
                            else {
                                listView.getChildAt(position).setBackgroundColor(Color.parseColor("#F44336"));
                                answerDisplay = view.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_red);
                                answerDisplay.setText("सही उत्तर :" + correctAnswer + "\nNEXT QUESTION >>>");
                                listView.setEnabled(false);
                            }
                            //clicking the answer loads the next question
                            answerDisplay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    FragmentManager fragmentManager = getFragmentManager();
                                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                    fragmentTransaction.replace(R.id.fragment_container, new EnglishQuizSetFragment());
                                    fragmentTransaction.commit();
                                }
                            });
                            break;

                        }
                        // Repeats the option-A steps for list position 4, the last option row.
                        case 4: {    //highlight option D if it is correct or wrong
                            String choice = parent.getItemAtPosition(position).toString();
                            position -= parent.getFirstVisiblePosition();

                            //correct answer
                            if (correctAnswer.equalsIgnoreCase(choice)) {
                                listView.getChildAt(position).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerDisplay = view.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_green);
                                answerDisplay.setText("सही उत्तर :" + correctAnswer + "\nNEXT QUESTION >>>");
                                listView.setEnabled(false);
                                ScoreTracker scoreTracker = ScoreTracker.getInstance();
                                score++;
                                scoreTracker.setScore(score);
                            }
                            //wrong answer
                            else {
                                listView.getChildAt(position).setBackgroundColor(Color.parseColor("#F44336"));
                                answerDisplay = view.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_red);
                                answerDisplay.setText("सही उत्तर :" + correctAnswer + "\nNEXT QUESTION >>>");
                                listView.setEnabled(false);
                            }
                            //clicking the answer loads the next question
                            answerDisplay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    FragmentManager fragmentManager = getFragmentManager();
                                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                    fragmentTransaction.replace(R.id.fragment_container, new EnglishQuizSetFragment());
                                    fragmentTransaction.commit();
                                }
                            });
                            break;
                        }
                    }
                }
            });
        }

        // Runs whether or not a question was shown, so both buttons stay usable after the
        // one-element case.
        skipButton = view.findViewById(R.id.skip_button);
        reviewButton = view.findViewById(R.id.review_button);

        //when review button clicked, show the interstitial ad if ready, else open EnglishReviewSetActivity
        reviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a loaded ad, review is reached through onAdClosed after the ad is
                // dismissed. Without one, the activity starts here.
                if(interstitialAd.isLoaded()){
                    interstitialAd.show();
                }
                else{
                    Intent intent = new Intent(getActivity().getApplicationContext(), EnglishReviewSetActivity.class);
                    startActivity(intent);
                }
            }
        });

        //when skip button clicked, next set of question will automatically generate
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves to a new question the same way the answer banner does, without changing
                // the score.
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, new EnglishQuizSetFragment());
                fragmentTransaction.commit();
            }
        });
        return view;


    }
    /**
     * Adds nothing beyond the superclass call; the screen is fully set up in onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
