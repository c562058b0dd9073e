/*
 * Shows one quiz question read from PunjabiSetTwoDatabase as a tappable list, marks the chosen
 * option green or red against the stored answer, and keeps a running score in ScoreTracker.
 * onCreateView fetches a row, builds the list and wires all listeners. Moving to the next question
 * means replacing this fragment in fragment_container with a new instance, which fetches its own
 * row. The static score is the only state carried from one instance to the next. The review button
 * and a one-element row both lead to EnglishReviewSetActivity; the button may show an interstitial
 * ad first.
 */
package in.co.renbemex.android.healthagentexamic38;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

public class EnglishQuizFragment5 extends android.support.v4.app.Fragment {

    /**
     * Opened and closed around the single row read in onCreateView; nothing uses it after that.
     */
    PunjabiSetTwoDatabase database;
    private Button skipButton;
    private Button reviewButton;
    /**
     * Loading starts as soon as the view is built, so the ad may be ready by the time the review
     * button is pressed.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    private ListView optionList;
    /**
     * Compared case-insensitively with the text of the tapped option.
     */
    String correctAnswer;
    TextView answerView;
    /**
     * Static, so the count survives the fragment replacement done for each new question and keeps
     * growing for as long as the process lives; every instance adds to the same value.
     */
    private static int score = 0;

    /**
     * A public no-argument constructor lets the framework recreate the fragment, and the
     * replacements below use it as well.
     */
    public EnglishQuizFragment5() {}

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_english, container, false);
        optionList = (ListView)rootView.findViewById(R.id.list_view);


        database = PunjabiSetTwoDatabase.getInstance(getActivity());
        // Open must come before readNextRow. The close right after the read means nothing later in
        // this method touches the database.
        database.open();

        // Each call to onCreateView, and so each new instance, reads one row; the indices used
        // below assume its layout.
        List<String> quiz_list = database.readNextRow();
        database.close();

        interstitialAd = new com.google.android.gms.ads.InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.interstitial_unit_id));
        interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        // Closing the ad goes on to the review screen, the same place the review button goes when
        // no ad is loaded, and starts loading a fresh ad.
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                Intent i = new Intent(EnglishQuizFragment5.this.getActivity().getApplicationContext(), EnglishReviewSetActivity.class);
                EnglishQuizFragment5.this.startActivity(i);
                // Load another ad:
                interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            }
        });

        // A row with exactly one element is treated as having no question to show, so the review
        // screen opens instead of a list.
        if (quiz_list.size() == 1){
            Intent i = new Intent(getActivity().getApplicationContext(), EnglishReviewSetActivity.class);
            startActivity(i);
        } else {
            List<String> list = new ArrayList<>();
            // Copies every element except the first and the last: a row of 8 entries gives list
            // items from indices 1 to 6, so list position 0 holds row index 1.
            for (int i=1; i< quiz_list.size() - 1; i++){
                list.add(quiz_list.get(i));
            }

            // The index is fixed, so any row that reaches this branch must have at least 7
            // elements or get throws IndexOutOfBoundsException.
            correctAnswer = quiz_list.get(6);

            // Styles each row by its adapter position every time a row view is produced, because
            // ListView reuses row views while scrolling.
            final ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_list_item_1, list) {
                @SuppressLint("ResourceType")
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Get the current item from ListView
                    View view = super.getView(position, convertView, parent);

                    // Get the text view of the current item
                    TextView textView = (TextView) view.findViewById(android.R.id.text1);

                    // The first row holds the question, the following rows the options
                    if (position == 0) {
                        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        textView.setTextColor(Color.BLACK);
                        textView.setTextSize(20);
                    }

                    // Positions 1 to 4 get the option styling; position 0 was styled as the
                    // question above.
                    for (int i=1; i < 5; i++) {
                        if (position == i) {
                            // The color resource is read through getString in its text form so
                            // parseColor can take it; the SuppressLint annotation silences the
                            // lint check on that resource type.
                            view.setBackgroundColor(Color.parseColor(getString(R.color.colorListBackground)));
                            textView.setTextColor(Color.WHITE);
                        }
                    }

                    // Return the view
                    return view;
                }
            };

            optionList.setAdapter(adapter);
            // Only positions 1 to 4 have a case, so tapping the question row or any row past 4
            // does nothing.
            optionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The four cases run the same steps, so any change to the answer handling has
                    // to be made in each of them.
                    switch(position) {
                        case 1:
                            // Get the selected item text from ListView
                            String selectedItem1 = parent.getItemAtPosition(position).toString();
                            // The item text is read first because getItemAtPosition takes the
                            // adapter position. getChildAt counts only visible children, so the
                            // position is then shifted by the first visible one: with row 1 at the
                            // top, tapping position 3 colors child 2.
                            position -= parent.getFirstVisiblePosition();

                            // A correct pick turns its row green, shows the answer on the green
                            // banner and adds one to the shared score. The score is increased
                            // before it is passed on, so ScoreTracker receives the new total, e.g.
                            // 3 after a third correct answer. A wrong pick turns its row red and
                            // shows the answer on the red banner.
                            if (correctAnswer.equalsIgnoreCase(selectedItem1)) {
                                optionList.getChildAt(position).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_green);
                                answerView.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer + "\nNEXT QUESTION >>>");
                                optionList.setEnabled(false);
                                // Increase the total score.
                                ScoreTracker.getInstance().setScore(score += 1);

                            } else {
                                optionList.getChildAt(position).setBackgroundColor(Color.parseColor("#F44336"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_red);
                                answerView.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer + "\nNEXT QUESTION >>>");
                                optionList.setEnabled(false);
                            }

                            // The answer banner becomes the way forward: tapping it swaps in a new
                            // instance, which reads the next row.
                            answerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    android.support.v4.app.FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                    fragmentTransaction.replace(R.id.fragment_container,
                                            new EnglishQuizFragment5() );
                                    // commit schedules the replacement on the main thread rather
                                    // than running it at once.
                                    fragmentTransaction.commit();
                                }
                            });
                            break;
                        case 2:
                            // Get the selected item text from ListView
                            String selectedItem2 = parent.getItemAtPosition(position).toString();
                            position -= parent.getFirstVisiblePosition();

                            if (correctAnswer.equalsIgnoreCase(selectedItem2)) {
                                optionList.getChildAt(position).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_green);
                                answerView.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer + "\nNEXT QUESTION >>>");
                                optionList.setEnabled(false);
                                // Increase the total score.
                                ScoreTracker.getInstance().setScore(score += 1);

                            } else {
                                optionList.getChildAt(position).setBackgroundColor(Color.parseColor("#F44336"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_red);
                                answerView.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer + "\nNEXT QUESTION >>>");
                                optionList.setEnabled(false);
                            }
                            answerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    android.support.v4.app.FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                    fragmentTransaction.replace(R.id.fragment_container,
                                            new EnglishQuizFragment5() );
                                    fragmentTransaction.commit();
                                }
                            });
                            break;
                        case 3:
                            // Get the selected item text from ListView
                            String selectedItem3 = parent.getItemAtPosition(position).toString();
                            position -= parent.getFirstVisiblePosition();

                            if (correctAnswer.equalsIgnoreCase(selectedItem3)) {
                                optionList.getChildAt(position).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_green);
                                answerView.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer + "\nNEXT QUESTION >>>");
                                optionList.setEnabled(false);
                                // Increase the total score.
                                ScoreTracker.getInstance().setScore(score += 1);

                            } else {
                                optionList.getChildAt(position).setBackgroundColor(Color.parseColor("#F44336"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_red);
                                answerView.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer + "\nNEXT QUESTION >>>");
                                optionList.setEnabled(false);
                            }
                            answerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    android.support.v4.app.FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                    fragmentTransaction.replace(R.id.fragment_container,
                                            new EnglishQuizFragment5() );
                                    fragmentTransaction.commit();
                                }
                            });
                            break;
                        case 4:
                            // Get the selected item text from ListView
                            String selectedItem4 = parent.getItemAtPosition(position).toString();
                            position -= parent.getFirstVisiblePosition();

                            if (correctAnswer.equalsIgnoreCase(selectedItem4)) {
                                optionList.getChildAt(position).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_green);
                                answerView.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer + "\nNEXT QUESTION >>>");
                                optionList.setEnabled(false);
                                // Increase the total score.
                                ScoreTracker.getInstance().setScore(score += 1);

                            } else {
                                optionList.getChildAt(position).setBackgroundColor(Color.parseColor("#F44336"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_red);
                                answerView.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer + "\nNEXT QUESTION >>>");
                                optionList.setEnabled(false);
                            }

                            answerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    android.support.v4.app.FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                    fragmentTransaction.replace(R.id.fragment_container,
                                            new EnglishQuizFragment5() );
                                    fragmentTransaction.commit();
                                }
                            });
                            break;
                    }
                }
            });

        }

        // Both buttons are looked up and wired even when the row had one element and the review
        // screen was already started.
        skipButton = (Button) rootView.findViewById(R.id.skip_button);
        reviewButton = (Button) rootView.findViewById(R.id.review_button);
        // Shows the interstitial once it has finished loading; otherwise goes straight to the
        // review screen, so the button works whether or not an ad is available.
        reviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd.isLoaded()){
                    interstitialAd.show();
                } else {
                    Intent i = new Intent(getActivity().getApplicationContext(), EnglishReviewSetActivity.class);
                    startActivity(i);
                }
            }
        });

        // Moves on without answering: the score is not changed, and a new instance reads the next
        // row.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.support.v4.app.FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

                // Show a new question fragment in the fragment_container view
                fragmentTransaction.replace(R.id.fragment_container,
                        new EnglishQuizFragment5() );
                fragmentTransaction.commit();
            }
        });

        return rootView;
    }

    /**
     * Only calls the superclass; no extra work happens here.
     */
    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
