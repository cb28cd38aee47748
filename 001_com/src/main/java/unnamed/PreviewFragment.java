package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** The camera preview; no camera is drawn in this version, only its black surface. */
public final class PreviewFragment extends Fragment {
  public GalleryPeer peer;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View preview = new View(requireContext());
    preview.setBackgroundColor(Color.BLACK);
    return preview;
  }
}
