/*
 * Checks what MainActivity sets up on start: which activity each of the four tab tags opens, that
 * an AdView is the first child of the banner layout, and the storage permission request, which
 * must not be made once the permission is already granted.
 */
package br.com.valbenix.copadomundo2018;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startBuildsTheFourTabsLoadsTheBannerAndAsksForStorage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        ShadowTabHost tabs = shadowOf(main.getTabHost());
        String[] tags = {"JogosDoDia", "Grupos", "TodosJogos", "Sobre"};
        Class<?>[] telas = {JogosDiaActivity.class, GruposActivity.class, TodosJogosActivity.class, SobreActivity.class};
        for (int i = 0; i < tags.length; i++) {
            // Tabs are compared by the class name in each tab's content intent, so a tag that
            // opens the wrong screen fails here.
            assertEquals(telas[i].getName(),
                    shadowOf(tabs.getSpecByTag(tags[i])).getContentAsIntent().getComponent().getClassName());
        }

        RelativeLayout publicidade = main.findViewById(R.id.publicidadeLayout);
        assertTrue(publicidade.getChildAt(0) instanceof AdView);

        ShadowActivity.PermissionsRequest pedido = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, pedido.requestedPermissions);
        // The request code is asserted as MainActivity passes it, so changing it there breaks this
        // check.
        assertEquals(3, pedido.requestCode);
    }

    @Test
    public void storageAlreadyGrantedIsNotAskedAgain() {
        // The grant is made on the application before the activity is built, so MainActivity's
        // permission check already sees it as granted when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertNull(shadowOf(main).getLastRequestedPermission());
    }
}
