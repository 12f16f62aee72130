package app.receipt;

public class TrainingVideoFragment extends PlainTabPageFragment {
}
