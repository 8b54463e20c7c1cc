// Stands in for RxPermissions 0.10.x (com.tbruyelle.rxpermissions2, not served by the registry).
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * On subscription emits whether the activity holds every permission asked for: at once when it
 * already does, else once the user has answered the system's request for the missing ones,
 * which an invisible fragment makes and receives.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;
    private boolean logging;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (logging) {
                Log.d(TAG, "missing " + missing);
            }
            if (missing.isEmpty()) {
                emitter.onNext(true);
                emitter.onComplete();
            } else {
                RequestFragment.of(activity).ask(missing.toArray(new String[0]), emitter);
            }
        });
    }

    /** Invisible fragment that requests permissions and passes the user's answer on. */
    public static class RequestFragment extends Fragment {
        private final List<ObservableEmitter<Boolean>> waiting = new ArrayList<>();

        static RequestFragment of(FragmentActivity activity) {
            FragmentManager manager = activity.getSupportFragmentManager();
            RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RequestFragment();
                manager.beginTransaction().add(fragment, TAG).commitNow();
            }
            return fragment;
        }

        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            waiting.add(emitter);
            // The request code is the emitter's place in waiting, counted from 1, and the result
            // handler finds the emitter by it; RxPermissions itself sends one fixed code and
            // matches the answers by permission name.
            requestPermissions(permissions, waiting.size());
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode < 1 || requestCode > waiting.size() || waiting.get(requestCode - 1).isDisposed()) {
                return;
            }
            boolean granted = grantResults.length == permissions.length;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            ObservableEmitter<Boolean> emitter = waiting.get(requestCode - 1);
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
