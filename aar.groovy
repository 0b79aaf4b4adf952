// Maven cannot consume Android libraries (AARs): their POMs often name other AARs without
// <type>aar</type>, Maven then looks for jars that do not exist, and it never puts an AAR's
// classes.jar on a class path. This script, run by gmavenplus before anything resolves:
//  1. resolves <dependencies> plus <profile id="android"> the way Gradle would (an AAR is an
//     AAR however it is named; the highest version requested wins, AndroidX POM constraints
//     in <dependencyManagement> are honoured, the project's own <dependencyManagement> pins win);
//  2. unpacks every AAR under target/aar and replaces the project's dependencies by the flat,
//     resolved list: jars as they are, each AAR's classes.jar (and libs/*.jar) as scope system;
//  3. runs aapt over src/main/res plus every AAR's res/ to make R classes (app and libraries,
//     same ids) and target/resources.ap_, and writes Robolectric's test_config.properties.
// Needs: Debian's aapt and android-framework-res (apt-get install aapt android-framework-res).
import java.util.zip.ZipFile
import org.apache.maven.RepositoryUtils
import org.apache.maven.artifact.versioning.ComparableVersion
import org.apache.maven.model.Dependency
import org.apache.maven.model.Exclusion
import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.ArtifactTypeRegistry
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.artifact.DefaultArtifactType
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest

def system = session.container.lookup(RepositorySystem)
def repos = project.remoteProjectRepositories
def rs = new DefaultRepositorySystemSession(session.repositorySession)
def types = rs.artifactTypeRegistry
def aarAsJar = new DefaultArtifactType('aar', 'jar', '', 'java')   // one node per library, named either way
rs.artifactTypeRegistry = { String id -> id == 'aar' ? aarAsJar : types.get(id) } as ArtifactTypeRegistry

def toAether = { RepositoryUtils.toDependency(it, rs.artifactTypeRegistry) }
def declared = (project.dependencies + (project.model.profiles.find { it.id == 'android' }?.dependencies ?: [])).collect(toAether)
def pinned = (project.dependencyManagement?.dependencies ?: []).collect(toAether)
def ga = { a -> "${a.groupId}:${a.artifactId}" as String }
def pinnedGa = pinned.collect { ga(it.artifact) } as Set
def newer = { String a, String b -> b == null || new ComparableVersion(a) > new ComparableVersion(b) }
def highest = [:]
def dep = { String k, String v, String scope -> def (g, a) = k.split(':')
    new org.eclipse.aether.graph.Dependency(new DefaultArtifact(g, a, '', 'jar', v), scope) }
def collect = { boolean resolve ->
    def s = new DefaultRepositorySystemSession(rs)
    def direct = declared.collect { d -> def v = highest[ga(d.artifact)]
        (v && !pinnedGa.contains(ga(d.artifact))) ? d.setArtifact(d.artifact.setVersion(v)) : d }
    def others = highest.findAll { k, v -> !pinnedGa.contains(k) }
    def managed = pinned
    if (resolve) managed += others.collect { k, v -> dep(k, v, null) }
    else { s.dependencyGraphTransformer = null; direct += others.collect { k, v -> dep(k, v, 'compile') } }
    system.collectDependencies(s, new CollectRequest(direct, managed, repos)).root
}
for (int pass = 0; ; pass++) {   // raw graph (every version requested) -> highest -> again with those
    def before = new HashMap(highest), seen = [] as Set
    def visit
    visit = { n -> n.children.each { c -> if (seen.add(c)) {
        if (newer(c.artifact.version, highest[ga(c.artifact)])) highest[ga(c.artifact)] = c.artifact.version
        visit(c) } } }
    visit(collect(false))
    new HashMap(highest).each { k, v -> def (g, a) = k.split(':')
        system.readArtifactDescriptor(rs, new ArtifactDescriptorRequest(new DefaultArtifact(g, a, '', 'jar', v), repos, null))
              .managedDependencies.each { m -> def mk = ga(m.artifact)
            if (highest[mk] && newer(m.artifact.version, highest[mk])) highest[mk] = m.artifact.version } }
    if (highest == before) break
    if (pass > 10) throw new IllegalStateException('versions do not settle')
}
def nodes = [:]
def walk
walk = { n -> n.children.each { c -> nodes.putIfAbsent(ga(c.artifact), c); walk(c) } }
walk(collect(true))

def packaging = { a ->
    def pom = new File(rs.localRepository.basedir, rs.localRepositoryManager.getPathForLocalArtifact(
            new DefaultArtifact(a.groupId, a.artifactId, 'pom', a.baseVersion)))
    def m = pom.file ? pom.text =~ /<packaging>\s*([^<\s]+)\s*<\/packaging>/ : null
    m?.find() ? m.group(1) : 'jar'
}
def list = nodes.values().findAll { packaging(it.artifact) != 'pom' }   // e.g. kotlin-stdlib-common 2.x
def results = system.resolveArtifacts(rs, list.collect { n -> def a = n.artifact
    new ArtifactRequest(packaging(a) == 'aar' ? new DefaultArtifact(a.groupId, a.artifactId, '', 'aar', a.version) : a, n.repositories, null) })

def target = new File(project.build.directory)
def star = new Exclusion(groupId: '*', artifactId: '*')
def frameworkRes = '/usr/share/android-framework-res/framework-res.apk'
def frameworkAttrs = (['aapt', 'dump', 'resources', frameworkRes].execute().text =~ /android:attr\/(\w+)/).collect { it[1] } as Set
def flat = [], resDirs = [], packages = [] as LinkedHashSet
[list, results].transpose().each { n, r ->
    def a = r.artifact
    if (a.extension != 'aar') {
        flat << new Dependency(groupId: a.groupId, artifactId: a.artifactId, version: a.version, type: a.extension,
                classifier: a.classifier ?: null, scope: n.dependency.scope ?: 'compile', exclusions: [star])
        return
    }
    def dir = new File(target, "aar/${a.groupId}/${a.artifactId}-${a.version}")
    if (!dir.directory) new ZipFile(a.file).withCloseable { z -> z.entries().findAll { !it.directory }.each { e ->
        def f = new File(dir, e.name); f.parentFile.mkdirs(); z.getInputStream(e).withCloseable { f.bytes = it.bytes } } }
    def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort() ?: [])
    jars.findAll { it.file }.eachWithIndex { j, i -> flat << new Dependency(groupId: a.groupId,
            artifactId: a.artifactId + (i ? "-lib$i" : ''), version: a.version, scope: 'system', systemPath: j.path) }
    def res = new File(dir, 'res')
    if (res.directory && res.list().length) {
        res.eachFileRecurse { f -> if (f.name.endsWith('.xml')) {
            // aapt (v1) does not know aapt2's short form <id name="x"/>, nor android: attributes newer than
            // the API 29 framework-res.apk (android:lStar): rewrite the one, drop the other.
            def t = f.text.replaceAll(/<id (name="[^"]+")\s*\/>/, '<item type="id" $1/>')
                    .replaceAll(/<attr name="android:(\w+)"\s*\/>/) { all, String attr -> attr in frameworkAttrs ? all : "" }
                    .replaceAll(/(?s)<item name="android:(\w+)">.*?<\/item>/) { all, String attr -> attr in frameworkAttrs ? all : "" }
            if (t != f.text) f.text = t } }
        resDirs << res
        packages << (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    }
}
project.model.dependencies = flat
project.dependencyArtifacts = null   // make Maven re-read the dependencies
new File(target, 'aar/resolved.txt').text = flat.collect { "${it.groupId}:${it.artifactId}:${it.version} ${it.scope}" }.join('\n') + '\n'
log.info("aar.groovy: ${flat.size()} class path entries (see target/aar/resolved.txt), ${resDirs.size()} AARs with resources")

// R classes + resource table: app res first, then every library's res as an overlay.
def manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
def appPackage = (manifest.text =~ /package="([^"]+)"/)[0][1]
def gen = new File(target, 'generated-sources/r'), apk = new File(target, 'resources.ap_')
gen.deleteDir(); gen.mkdirs()
// the app's old modules each keep their own R package (resources carry the module prefix)
packages.addAll(project.properties['r.packages'].split(','))
def aapt = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path,
            '-I', frameworkRes, '-S', new File(project.basedir, 'src/main/res').path] +
        resDirs.collectMany { ['-S', it.path] } + ['--extra-packages', (packages - appPackage).join(':'), '-J', gen.path, '-F', apk.path]
def proc = aapt.execute()
def out = new StringBuffer(); proc.consumeProcessOutput(out, out)
if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed:\n$out")
project.addCompileSourceRoot(gen.path)
project.addCompileSourceRoot(new File(project.basedir, 'stubs').path)   // stand-ins (README)

// Robolectric (binary resources) reads manifest and resources from this apk; no other key is needed.
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_resource_apk=${apk.path}\n"
