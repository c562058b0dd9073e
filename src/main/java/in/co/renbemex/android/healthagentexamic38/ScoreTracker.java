/*
 * Shares one score: getInstance lazily builds a single instance under the class lock, while the
 * score is a static field every caller reads and overwrites.
 */
package in.co.renbemex.android.healthagentexamic38;

public class ScoreTracker {

    private static ScoreTracker instance = null;

    static int score = 0;

    //Mutex
    public synchronized static ScoreTracker getInstance(){

        if (instance == null){

            instance = new ScoreTracker();

        }

        return instance;

    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        ScoreTracker.score = score;
    }
}
