package in.co.renbemex.android.healthagentexamic38;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.p;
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

public class EnglishQuizAltFragment extends android.support.v4.app.f {

    TextView answerDisplay;
    QuizDataLoader dataLoader;
    private ListView listView;
    String correctAnswer;
    private Button reviewButton, skipButton;
    private com.google.android.gms.ads.g interstitialAd;
    private static int correctCount;


    public EnglishQuizAltFragment() {
    }

    @Override
    public void e(Bundle savedInstanceState) {
        super.e(savedInstanceState);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View root = inflater.inflate(R.layout.fragment_english, container, false);
        listView = root.findViewById(R.id.list_view);
        dataLoader = QuizDataLoader.getInstance(j());
        dataLoader.open();

        final List<String> questionAndOpt = dataLoader.readNextRow();
        dataLoader.close();

        interstitialAd = new com.google.android.gms.ads.g(j());
        interstitialAd.a(a(R.string.interstitial_unit_id));
        interstitialAd.a(new com.google.android.gms.ads.c.a_2().a());
        interstitialAd.a(new com.google.android.gms.ads.a_2() {
            @Override
            public void a() {
                Intent interstitialIntent = new Intent(EnglishQuizAltFragment.this.d().getApplicationContext(), EnglishReviewSetActivity.class);
                EnglishQuizAltFragment.this.a(interstitialIntent);
                interstitialAd.a(new com.google.android.gms.ads.c.a_2().a());
            }
        });
        if (questionAndOpt.size() == 1) {
            Intent skipIntent = new Intent(d().getApplicationContext(), EnglishReviewSetActivity.class);
            a(skipIntent);
        } else {
            List<String> optionList = new ArrayList<>();
            for (int i = 1; i < questionAndOpt.size() - 1; i++) {
                optionList.add(questionAndOpt.get(i));
            }
            correctAnswer = questionAndOpt.get(6);
            Integer.parseInt(questionAndOpt.get(0));
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(d(), android.R.layout.simple_list_item_1, optionList) {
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
                    for (int i = 1; i < 5; i++) {
                        if (position == i) {
                            view.setBackgroundColor(Color.parseColor(EnglishQuizAltFragment.this.a(R.color.colorListBackground)));
                            textView.setTextColor(Color.WHITE);
                        }
                    }
                    return view;
                }
            };

            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position){
                        case 1:
                            String selectedOptionOne = parent.getItemAtPosition(position).toString();
                            if(correctAnswer.equalsIgnoreCase(selectedOptionOne)){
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
                                    p t1 = o().a();
                                    t1.b(R.id.fragment_container, new EnglishQuizAltFragment());
                                    t1.a();
                                }
                            });
                            break;
                        case 2:
                            String selectedOptionTwo = parent.getItemAtPosition(position).toString();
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
                                    p t1 = o().a();
                                    t1.b(R.id.fragment_container, new EnglishQuizAltFragment());
                                    t1.a();
                                }
                            });
                            break;
                        case 3:
                            String selectedOptionThree = parent.getItemAtPosition(position).toString();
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
                                    p t1 = o().a();
                                    t1.b(R.id.fragment_container, new EnglishQuizAltFragment());
                                    t1.a();
                                }
                            });
                            break;
                        case 4:
                            String selectedOptionFour = parent.getItemAtPosition(position).toString();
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
                                    p t = o().a();
                                    EnglishQuizFragment englishQuizFragment = new EnglishQuizFragment();
                                    t.b(R.id.fragment_container, new EnglishQuizAltFragment());
                                    t.a();
                                }
                            });
                            break;
                    }
                }
            });
        }
        skipButton = root.findViewById(R.id.skip_button);

        reviewButton = root.findViewById(R.id.review_button);
        reviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd.a()) {
                    interstitialAd.b();
                } else {
                    Intent intent = new Intent(d().getApplicationContext(), EnglishReviewSetActivity.class);
                    a(intent);
                }
            }
        });
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                p t3 = o().a();
                t3.b(R.id.fragment_container, new EnglishQuizAltFragment());
                t3.a();
            }
        });

        return root;
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
    }
}
