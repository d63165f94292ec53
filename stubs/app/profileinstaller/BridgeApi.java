// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package app.profileinstaller;

public interface BridgeApi {
    void zza(android.os.Bundle bundle);
    void zza(app.profileinstaller.EventCallback callback);
    Object zza(int i);
    java.util.List zza(String str, String str2);
    java.util.Map zza(String str, String str2, boolean z);
    void zza(String str, String str2, android.os.Bundle bundle);
    int zza(String str);
    long zzf();
    String zzg();
    String zzh();
    String zzi();
    String zzj();
    void zzb(String str, String str2, android.os.Bundle bundle);
    void zzb(String str);
    void zzc(String str);
}
