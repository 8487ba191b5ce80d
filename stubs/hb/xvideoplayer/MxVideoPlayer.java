// Replacement for the hb.xvideoplayer player (not served by any reachable registry): a small
// working player on android.widget.VideoView.
package hb.xvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * A video with its title over it. Every player that has started is kept until releaseAllVideos();
 * the one that startFullscreen put over an activity is kept until backPress().
 */
public abstract class MxVideoPlayer extends FrameLayout {
    private static final List<MxVideoPlayer> PLAYERS = new ArrayList<>();
    private static MxVideoPlayer fullscreenPlayer;

    final VideoView videoView;
    final TextView titleView;

    public MxVideoPlayer(Context context) {
        this(context, null);
    }

    public MxVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /** Shows the first of title and plays the url here; screen is the caller's screen mode. */
    public void startPlay(String url, int screen, Object... title) {
        titleView.setText(title.length > 0 ? String.valueOf(title[0]) : null);
        videoView.setVideoPath(url);
        videoView.start();
        if (!PLAYERS.contains(this)) {
            PLAYERS.add(this);
        }
    }

    /** Puts a new player of playerClass over the activity's content and plays the url there. */
    public static void startFullscreen(Context context, Class<? extends MxVideoPlayer> playerClass,
                                       String url, Object... title) {
        MxVideoPlayer player;
        try {
            player = playerClass.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No player " + playerClass, e);
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        content.addView(player, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        player.startPlay(url, 2, title);
        fullscreenPlayer = player;
    }

    public static void releaseAllVideos() {
        for (MxVideoPlayer player : PLAYERS) {
            player.videoView.stopPlayback();
        }
        PLAYERS.clear();
    }

    /** Closes the full-screen player; false when none is open. */
    public static boolean backPress() {
        if (fullscreenPlayer == null) {
            return false;
        }
        fullscreenPlayer.videoView.stopPlayback();
        PLAYERS.remove(fullscreenPlayer);
        ((ViewGroup) fullscreenPlayer.getParent()).removeView(fullscreenPlayer);
        fullscreenPlayer = null;
        return true;
    }
}
