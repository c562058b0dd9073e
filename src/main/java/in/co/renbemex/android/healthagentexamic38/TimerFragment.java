/*
 * Shows a 30-minute countdown as mm:ss in a text view, updated once a second, and writes "done!"
 * when it runs out. The timer starts when the view is created and is cancelled when the view is
 * destroyed.
 */
package in.co.renbemex.android.healthagentexamic38;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimerFragment extends android.support.v4.app.Fragment {

    public TimerFragment() {
    }

    TextView timerView;
    CountDownTimer timer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_timer_button, container, false);
        timerView = (TextView) rootView.findViewById(R.id.time_decrease);

        // 1,800,000 ms is 30 minutes, with a tick every 1,000 ms; for example, 1,799,000 ms
        // remaining shows 29:59.
        timer = new CountDownTimer(1800000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Format the remaining time as a duration, independent of the device time zone
                SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                timerView.setText(format.format(new Date(millisUntilFinished)));
            }

            // Replaces the last mm:ss value once the full time has run out.
            public void onFinish() {
                timerView.setText("done!");

            }

        }.start();
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown belongs to this view: a recreated view starts its own
        timer.cancel();
    }

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
