/*
 * Drives the dictionary screens end to end against the test backend using the seed word. Searches
 * go through the search field and wait for the result list. Entries are opened by capturing the
 * Intent that DictWordDetailActivity.openActivity starts. Expected values are fetched separately
 * with DictModel, so the assertions compare each screen with the server's own data rather than
 * fixed strings. The pronunciation test registers sounds with Robolectric's media shadow and
 * advances the looper clock to watch the speaker icons switch on and back off.
 */
package com.alteria.amusewords.module.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alteria.amusewords.AppTestSupport;
import com.alteria.amusewords.R;
import com.alteria.amusewords.config.ServerConfig;
import com.alteria.amusewords.module.dict.bean.DictWrapper;
import com.alteria.amusewords.module.dict.model.DictModel;
import com.alteria.amusewords.module.dict.ui.DictSearchActivity;
import com.alteria.amusewords.module.dict.ui.DictWordDetailActivity;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/** The dictionary: search, a word's entry, and its pronunciation. */
public class DictTest extends AppTestSupport {

    /** A seed word whose entry has every part (examples, tags, inflections, phrases). */
    private static final String WORD = "apple";

    @Test
    public void searchShowsMatchesAndATapOpensTheEntry() {
        DictSearchActivity screen = launch(DictSearchActivity.class, null);
        final RecyclerView list = search(screen, WORD.substring(0, 3));
        // The first laid-out row exists here because search waited until the list had children.
        View row = list.getChildAt(0);
        assertTrue(text(row, R.id.question).startsWith(WORD.substring(0, 3)));
        // Any non-empty text inside square brackets passes.
        assertTrue(text(row, R.id.phonogram).matches("\\[.+]"));
        assertFalse(text(row, R.id.answer).isEmpty());

        row.performClick();
        // The tap must start the entry screen. That same Intent is then launched, so whatever the
        // row put in it reaches the entry.
        Intent next = nextStarted(screen);
        assertEquals(DictWordDetailActivity.class.getName(), next.getComponent().getClassName());
        DictWordDetailActivity entry = launch(DictWordDetailActivity.class, next);
        waitForEntry(entry);
        // The entry's word view lives inside fragment_container, so the fragment, not the activity
        // layout, supplies it.
        assertEquals(text(row, R.id.question), text(entry.findViewById(R.id.fragment_container), R.id.word));
    }

    @Test
    public void aTextWithoutMatchShowsAnEmptyListEvenWhenItsFirstWordMatches() {
        // The whole text, space included, must reach the server.
        assertEquals(0, search(launch(DictSearchActivity.class, null), WORD + " xyz").getAdapter().getItemCount());
        assertEquals(0, search(launch(DictSearchActivity.class, null), "qzxv").getAdapter().getItemCount());
        // so must the text a word is looked up by
        final AtomicReference<Object> found = new AtomicReference<>();
        // A null result is stored as "no entry" so it can be told apart from an error. An error
        // stores its message instead, which then fails the equality below.
        new DictModel(RuntimeEnvironment.getApplication()).getDictWordByQuestion(WORD + " xyz",
                new OnResponseListener<DictWrapper>() {
                    @Override
                    public void onResponse(DictWrapper result) {
                        found.set(result == null ? "no entry" : result);
                    }

                    @Override
                    public void onError(ResponseError error) {
                        found.set(error.getMessage());
                    }
                });
        waitUntil("lookup", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return found.get() != null;
            }
        });
        assertEquals("no entry", found.get());
    }

    @Test
    public void theEntryShowsEveryPartOfTheWord() {
        DictWrapper data = fetch(WORD);
        // The get(0) calls below would fail with an index error on an empty list; this check fails
        // first, with a clear assertion.
        assertFalse(data.getEs().isEmpty() || data.getTags().isEmpty() || data.getExchanges().isEmpty()
                || data.getPhrases().isEmpty());
        View entry = waitForEntry(open(data.getDict().getId()));

        assertEquals(WORD, text(entry, R.id.word));
        // The British and American symbols are each shown inside brackets after a one-character
        // label.
        assertEquals("英[" + data.getDict().getBritainSymbol() + "]", text(entry, R.id.en_phonogram));
        assertEquals("美[" + data.getDict().getAmericanSymbol() + "]", text(entry, R.id.am_phonogram));
        assertTrue(text(entry, R.id.means).contains(data.getAnswer().get(0).getMeans()));
        ViewGroup es = (ViewGroup) entry.findViewById(R.id.es_container);
        // One child view per example sentence. The first child's English is in question and its
        // Chinese in answer.
        assertEquals(data.getEs().size(), es.getChildCount());
        assertEquals(data.getEs().get(0).getEn(), text(es.getChildAt(0), R.id.question));
        assertEquals(data.getEs().get(0).getCn(), text(es.getChildAt(0), R.id.answer));
        // The frequence value is expected as the rating bar's progress unchanged.
        assertEquals(data.getFrequence(), ((RatingBar) entry.findViewById(R.id.frequence_rating_bar)).getProgress());
        ViewGroup tags = (ViewGroup) entry.findViewById(R.id.tag_container);
        assertEquals(data.getTags().size(), tags.getChildCount());
        assertEquals(data.getTags().get(0).getName(), ((TextView) tags.getChildAt(0)).getText().toString());
        // The exchange line begins with the description, a full-width colon, then the inflected
        // word.
        assertTrue(text(entry, R.id.exchange).startsWith(data.getExchanges().get(0).getDescription()
                + "：" + data.getExchanges().get(0).getWord()));
        // Phrases nest as phrase, then analysis, then example; only the first item at each level
        // is checked.
        View phrase = ((ViewGroup) entry.findViewById(R.id.phrases_container)).getChildAt(0);
        assertEquals(data.getPhrases().get(0).getName(), text(phrase, R.id.name));
        View analysis = ((ViewGroup) phrase.findViewById(R.id.analysis_container)).getChildAt(0);
        assertEquals(data.getPhrases().get(0).getAnalyses().get(0).getCn(), text(analysis, R.id.cn));
        assertEquals(data.getPhrases().get(0).getAnalyses().get(0).getExamples().get(0).getEn(),
                text(((ViewGroup) analysis.findViewById(R.id.es_container)).getChildAt(0), R.id.question));
    }

    @Test
    public void eachSpeakerPlaysItsAccentFromTheServerAndLightsUpWhilePlaying() throws Exception {
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records each player's shadow as the app creates it; the last one in the list is the
        // player created by the most recent click.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(shadow);
            }
        });
        String am = ServerConfig.getWordSoundAmAddress() + WORD;
        String en = ServerConfig.getWordSoundEnAddress() + WORD;
        // Both sounds are checked and registered before the entry opens, so either click finds its
        // media known to the shadow player.
        serveSound(am);
        serveSound(en);
        View entry = waitForEntry(open(fetch(WORD).getDict().getId()));
        ImageView amButton = (ImageView) entry.findViewById(R.id.am_sound_circle_button);
        ImageView enButton = (ImageView) entry.findViewById(R.id.en_sound_circle_button);

        amButton.performClick();
        // Advancing the looper by 10 ms runs the work the click posted. After that the newest
        // player must be playing the American address, and only its button shows the volume-up
        // icon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals(DataSource.toDataSource(am), players.get(players.size() - 1).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
        assertEquals(R.drawable.ic_volume_up_black_24dp, icon(amButton));
        assertEquals(R.drawable.ic_volume_mute_black_24dp, icon(enButton));
        // Five seconds is past the one-second length given to the sound, so completion fires and
        // the icon goes back to mute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(R.drawable.ic_volume_mute_black_24dp, icon(amButton));

        // The American sound has finished by now, so this click shows the British speaker on its
        // own.
        enButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals(DataSource.toDataSource(en), players.get(players.size() - 1).getDataSource());
        assertEquals(R.drawable.ic_volume_up_black_24dp, icon(enButton));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(R.drawable.ic_volume_mute_black_24dp, icon(enButton));
    }

    /** Types the text into the search field and waits for the list the server's answer builds. */
    private RecyclerView search(Activity screen, String text) {
        ((SearchView) screen.findViewById(R.id.search_view)).setQuery(text, false);
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.search_result_list);
        // Done when the adapter exists and either the result is empty or rows are laid out.
        // Without the child check, a non-empty result could return before layout, and
        // getChildAt(0) would give null.
        waitUntil("search result", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && (list.getAdapter().getItemCount() == 0 || list.getChildCount() > 0);
            }
        });
        return list;
    }

    /**
     * A search screen serves only as the caller whose started Intent is captured; the entry is
     * then launched with that Intent.
     */
    private DictWordDetailActivity open(int dictId) {
        Activity caller = launch(DictSearchActivity.class, null);
        DictWordDetailActivity.openActivity(caller, dictId);
        return launch(DictWordDetailActivity.class, nextStarted(caller));
    }

    /**
     * The fragment fills in asynchronously and the word view may not exist yet, hence the null
     * check. Non-empty text marks the data as arrived. The container is returned as the root for
     * later lookups.
     */
    private View waitForEntry(Activity entry) {
        final View container = entry.findViewById(R.id.fragment_container);
        waitUntil("entry", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView word = (TextView) container.findViewById(R.id.word);
                return word != null && word.getText().length() > 0;
            }
        });
        return container;
    }

    /**
     * An error answer throws out of the looper and through waitUntil. A null result leaves the
     * reference empty, so the wait times out after 10 s.
     */
    private DictWrapper fetch(String word) {
        final AtomicReference<DictWrapper> data = new AtomicReference<>();
        new DictModel(RuntimeEnvironment.getApplication()).getDictWordByQuestion(word,
                new OnResponseListener<DictWrapper>() {
                    @Override
                    public void onResponse(DictWrapper result) {
                        data.set(result);
                    }

                    @Override
                    public void onError(ResponseError error) {
                        throw new AssertionError(error.getMessage());
                    }
                });
        waitUntil("dict data", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return data.get() != null;
            }
        });
        return data.get();
    }

    /** Checks the address serves a sound and lets the host's player play it for one second. */
    private static void serveSound(String address) throws Exception {
        // Requests the address straight from the test backend; it must answer 200 with at least
        // one byte of body.
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            assertTrue(in.read(new byte[64]) > 0);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(address), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Gives the drawable resource id the image was set from, so it can be compared with R.drawable
     * constants.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
