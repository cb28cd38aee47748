/*
 * Builds in code a vertical layout holding the camera-permission title and a button that opens
 * this app's details page in system settings. When a peer is set before the view is created, its
 * style resources restyle both views.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvonex.extractor.host.nongp.R;

/**
 * The explanation of the camera permission, styled by the peer: its button opens the app's settings
 * (request 902), where the permission is granted.
 */
public final class GalleryFragment extends Fragment {
  public GalleryPeer peer;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    LinearLayout layout = new LinearLayout(requireContext());
    layout.setOrientation(LinearLayout.VERTICAL);
    TextView title = new TextView(requireContext());
    title.setText(R.string.gallery_permission_title);
    Button button = new Button(requireContext());
    button.setText(R.string.gallery_permission_button);
    // GalleryPeer assigns the peer before showing the fragment; without it, the default text
    // appearance stays.
    if (peer != null) {
      title.setTextAppearance(peer.titleStyle);
      button.setTextAppearance(peer.buttonStyle);
    }
    // Started from the activity rather than the fragment, so the result for request code 902
    // arrives in the activity's onActivityResult.
    button.setOnClickListener(v -> requireActivity().startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", requireContext().getPackageName(), null)), 902));
    layout.addView(title);
    layout.addView(button);
    return layout;
  }
}
