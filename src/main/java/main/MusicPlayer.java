/*
 * Wraps one media Player that loads a bundled audio resource, loops it and exposes its volume. The
 * constructor prepares the player and keeps its VolumeControl, play starts playback, and setVolume
 * sets the level and then starts or stops the player, so a level of 0 works as mute.
 */
package main;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

/**
 * Player class to play a music
 *
 */
public final class MusicPlayer implements PlayerListener {
    
    Player player;
    private VolumeControl volumeControl;
    
    /**
     * The content type follows GameConfig.soundEnabled, MIDI when on and MPEG otherwise. Realize
     * comes before prefetch and getControl, and any failure in these steps is printed and caught.
     */
    public MusicPlayer(String fname) {
        InputStream ins = this.getClass().getResourceAsStream(fname);
        if (ins == null) {
            System.out.println("Error happens: InputStream not found " + fname);
        }
        try {
            if (GameConfig.soundEnabled) {
                player = Manager.createPlayer(ins, "audio/midi");
            } else {
                player = Manager.createPlayer(ins, "audio/mpeg");
            }
            player.realize();
            player.addPlayerListener(this);
            player.prefetch();
            player.setLoopCount(9999);
            volumeControl = (VolumeControl) player.getControl("VolumeControl");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public final void play() {
        try {
            player.start();
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }
    
    public final void playerUpdate(Player player, String str, Object o) {
    }
    
    /**
     * Example: setVolume(0) stops the player, while setVolume(60) on a stopped player calls play;
     * a player already in STARTED only gets the new level.
     */
    public final void setVolume(int level) {
        System.out.println("a");
        volumeControl.setLevel(level);
        try {
            if (volumeControl.getLevel() == 0) {
                player.stop();
                return;
            }
            if (volumeControl.getLevel() == 0 || player.getState() == Player.STARTED) {
                return;
            }
            play();
        } catch (Exception e) {
            return;
        }
    }
}
