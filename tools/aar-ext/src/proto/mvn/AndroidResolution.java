/*
 * Configures Maven at session start so that Android library POMs resolve in a Gradle-like way.
 * Each POM's dependency list first passes through AarRetyping, which rewrites plain-jar entries to
 * aar when only an .aar exists for that version. After collection, the graph goes through a
 * three-step chain: GaConflictMarker assigns conflict ids, ConflictResolver picks winners through
 * HighestVersionSelector, and JavaDependencyContextRefiner runs last. A fresh AarRetyping, with
 * its own aarOnly cache, is created on each afterSessionStart call.
 */
package proto.mvn;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;
import org.apache.maven.AbstractMavenLifecycleParticipant;
import org.apache.maven.execution.MavenSession;
import org.apache.maven.model.Model;
import org.apache.maven.repository.internal.ArtifactDescriptorReaderDelegate;
import org.eclipse.aether.DefaultRepositorySystemSession;
import org.eclipse.aether.RepositorySystem;
import org.eclipse.aether.RepositorySystemSession;
import org.eclipse.aether.artifact.Artifact;
import org.eclipse.aether.artifact.DefaultArtifact;
import org.eclipse.aether.artifact.DefaultArtifactType;
import org.eclipse.aether.collection.DependencyGraphTransformationContext;
import org.eclipse.aether.collection.DependencyGraphTransformer;
import org.eclipse.aether.graph.Dependency;
import org.eclipse.aether.graph.DependencyNode;
import org.eclipse.aether.repository.RemoteRepository;
import org.eclipse.aether.resolution.ArtifactDescriptorResult;
import org.eclipse.aether.resolution.ArtifactRequest;
import org.eclipse.aether.util.graph.transformer.ChainedDependencyGraphTransformer;
import org.eclipse.aether.util.graph.transformer.ConflictResolver;
import org.eclipse.aether.util.graph.transformer.JavaDependencyContextRefiner;
import org.eclipse.aether.util.graph.transformer.JavaScopeDeriver;
import org.eclipse.aether.util.graph.transformer.JavaScopeSelector;
import org.eclipse.aether.util.graph.transformer.NearestVersionSelector;
import org.eclipse.aether.RepositoryException;
import org.eclipse.aether.util.graph.transformer.SimpleOptionalitySelector;
import org.eclipse.aether.util.graph.transformer.TransformationContextKeys;

/**
 * Maven core extension (loaded via -Dmaven.ext.class.path, see .mvn/maven.config) that makes Maven
 * resolve AndroidX/Material POMs the way Gradle does:
 *  1. Gradle-written POMs often list AAR-only artifacts without {@code <type>aar</type>}; Maven would look
 *     for a non-existent .jar. Such dependencies are retyped to aar when no .jar but an .aar exists.
 *  2. Version conflicts are settled "highest version wins" (Gradle) instead of "nearest wins"; AndroidX
 *     POMs pin sibling artifacts with exact ranges like [1.7.0], which nearest-wins cannot reconcile.
 *  3. foo:aar:1.2 and foo:jar:1.9 are one conflict group (old AndroidX versions are AAR-only, newer
 *     Kotlin-multiplatform ones ship a .jar root), so only one version of each library survives.
 */
@Named("android-resolution")
@Singleton
public class AndroidResolution extends AbstractMavenLifecycleParticipant {
    private final RepositorySystem system;

    @Inject
    public AndroidResolution(RepositorySystem system) {
        this.system = system;
    }

    @Override
    public void afterSessionStart(MavenSession session) {
        // The cast requires Maven's repository session to be the mutable default implementation,
        // since both setters below exist only there.
        DefaultRepositorySystemSession rs = (DefaultRepositorySystemSession) session.getRepositorySession();
        // The artifact descriptor reader looks up a delegate under this class-name config key, so
        // every POM read in this session runs through AarRetyping.populateResult.
        rs.setConfigProperty(ArtifactDescriptorReaderDelegate.class.getName(), new AarRetyping(system));
        // Order matters: ConflictResolver reads the CONFLICT_IDS entry that GaConflictMarker
        // stores in the shared context, so the marker must come first.
        rs.setDependencyGraphTransformer(new ChainedDependencyGraphTransformer(
                new GaConflictMarker(),
                new ConflictResolver(new HighestVersionSelector(), new JavaScopeSelector(),
                        new SimpleOptionalitySelector(), new JavaScopeDeriver()),
                new JavaDependencyContextRefiner()));
    }

    /** Replaces ConflictMarker: conflict id = groupId:artifactId:classifier (+extension unless jar/aar). */
    static final class GaConflictMarker implements DependencyGraphTransformer {
        @Override
        public DependencyNode transformGraph(DependencyNode root, DependencyGraphTransformationContext ctx) {
            // Identity keys, because a graph can hold separate but equal nodes at different
            // positions, and each one needs its own entry.
            Map<DependencyNode, Object> ids = new IdentityHashMap<>();
            mark(root, ids, new IdentityHashMap<>());
            ctx.put(TransformationContextKeys.CONFLICT_IDS, ids);
            return root;
        }

        private static void mark(DependencyNode node, Map<DependencyNode, Object> ids, Map<DependencyNode, Boolean> seen) {
            // Nodes reachable along several paths are marked once, which also stops recursion on
            // cycles.
            if (seen.put(node, Boolean.TRUE) != null) return;
            if (node.getDependency() != null) { // the root has none and gets no id (as in ConflictMarker)
                Artifact a = node.getDependency().getArtifact();
                String ext = a.getExtension();
                // For example, androidx.core:core as aar 1.2.0 and as jar 1.9.0 both map to
                // "androidx.core:core:", so they compete; a pom-typed node instead gets "g:a::pom"
                // and stays separate.
                ids.put(node, a.getGroupId() + ':' + a.getArtifactId() + ':' + a.getClassifier()
                        + ("jar".equals(ext) || "aar".equals(ext) ? "" : ':' + ext));
            }
            for (DependencyNode child : node.getChildren()) mark(child, ids, seen);
        }
    }

    /** Highest wins for Android artifacts; everything else (plugins, Robolectric's tree) keeps nearest-wins. */
    static final class HighestVersionSelector extends ConflictResolver.VersionSelector {
        private final NearestVersionSelector nearest = new NearestVersionSelector();

        @Override
        public void selectVersion(ConflictResolver.ConflictContext context) throws RepositoryException {
            // Every item in one context shares a conflict id, and with it a groupId, so the first
            // item's group stands for all of them.
            Artifact first = context.getItems().iterator().next().getNode().getArtifact();
            String g = first.getGroupId();
            if (!(g.startsWith("androidx.") || g.startsWith("com.google.android.") || g.startsWith("com.github.bumptech."))) {
                nearest.selectVersion(context);
                return;
            }
            ConflictResolver.ConflictItem winner = null;
            for (ConflictResolver.ConflictItem item : context.getItems()) {
                // Version comparison decides; on equal versions the shallower item wins. For
                // example, 1.7.0 at depth 2 against 1.9.0 at depth 5 picks 1.9.0.
                if (winner == null) { winner = item; continue; }
                int c = item.getNode().getVersion().compareTo(winner.getNode().getVersion());
                if (c > 0 || (c == 0 && item.getDepth() < winner.getDepth())) winner = item;
            }
            context.setWinner(winner);
        }
    }

    static final class AarRetyping extends ArtifactDescriptorReaderDelegate {
        /**
         * The type fixes extension "aar", an empty classifier and language "none", and both
         * boolean properties are false.
         */
        private static final DefaultArtifactType AAR = new DefaultArtifactType("aar", "aar", "", "none", false, false);
        private final RepositorySystem system;
        /**
         * Keyed by group:artifact:exact-version. ConcurrentHashMap.computeIfAbsent runs the
         * repository probes at most once per key, even when descriptors are read in parallel.
         */
        private final Map<String, Boolean> aarOnly = new ConcurrentHashMap<>();

        AarRetyping(RepositorySystem system) { this.system = system; }

        @Override
        public void populateResult(RepositorySystemSession session, ArtifactDescriptorResult result, Model model) {
            // The superclass fills in the dependency lists from the model first; they are then
            // replaced with retyped copies.
            super.populateResult(session, result, model);
            List<RemoteRepository> repos = result.getRequest().getRepositories();
            result.setDependencies(retype(session, repos, result.getDependencies()));
            // Managed entries are retyped too, so that dependencyManagement still matches
            // dependencies whose type became aar.
            result.setManagedDependencies(retype(session, repos, result.getManagedDependencies()));
        }

        private List<Dependency> retype(RepositorySystemSession s, List<RemoteRepository> repos, List<Dependency> deps) {
            List<Dependency> out = new ArrayList<>(deps.size());
            for (Dependency d : deps) {
                Artifact a = d.getArtifact();
                String v = exactVersion(a.getVersion());
                // Only unclassified jar entries with one exact version qualify; ranges and
                // classified artifacts are never probed. The cached answer is true only when the
                // .jar is missing and the .aar resolves.
                if ("jar".equals(a.getExtension()) && a.getClassifier().isEmpty() && v != null
                        && aarOnly.computeIfAbsent(a.getGroupId() + ':' + a.getArtifactId() + ':' + v,
                                k -> !exists(s, repos, a, "jar", v) && exists(s, repos, a, "aar", v))) {
                    // The original version string is kept, so "[1.7.0]" keeps its exact-range form
                    // for the conflict resolver.
                    d = d.setArtifact(new DefaultArtifact(a.getGroupId(), a.getArtifactId(), "", "aar",
                            a.getVersion(), null, AAR)); // type etc. from AAR, not the old "jar" props
                }
                out.add(d);
            }
            return out;
        }

        /** "1.2.3" or "[1.2.3]" / "[1.2.3,1.2.3]" -> 1.2.3; real ranges -> null (left alone). */
        private static String exactVersion(String v) {
            if (v == null || v.isEmpty()) return null;
            if (v.startsWith("[") && v.endsWith("]")) {
                // The split limit of -1 keeps trailing empty parts. "[1.2.3,1.2.3]" gives
                // ["1.2.3","1.2.3"], which returns "1.2.3", while "[1.0,2.0]" or "[1.0,]" returns
                // null.
                String[] p = v.substring(1, v.length() - 1).split(",", -1);
                return (p.length == 1 || p[0].trim().equals(p[1].trim())) ? p[0].trim() : null;
            }
            // A bare version qualifies only if it has no brackets, parentheses or commas: "1.2.3"
            // passes, "(,2.0)" does not.
            return v.matches("[^\\[\\](),]+") ? v : null;
        }

        private boolean exists(RepositorySystemSession s, List<RemoteRepository> repos, Artifact a, String ext, String v) {
            try {
                // Existence is tested by actually resolving the artifact. Any exception, including
                // a network or repository error, counts as absent.
                system.resolveArtifact(s, new ArtifactRequest(
                        new DefaultArtifact(a.getGroupId(), a.getArtifactId(), "", ext, v), repos, null));
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }
}
