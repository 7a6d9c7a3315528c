package lt.allerex.mockus.srgm;

public class ConfigExperiment {
	// days per experiment run
	public static int bandymaiDienos = 365;
	// number of experiment runs
	public static int bandymai = 100;
}
