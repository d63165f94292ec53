#!/usr/bin/perl
# filter-res.pl FW_ATTRS MISSING_OUT SRC1 DST1 [SRC2 DST2 ...]
# Copies AAR res/ dirs, rewriting aapt2-only syntax so Debian's aapt v1 (API 29 framework) can compile them.
#   FW_ATTRS: android attr names known to framework-res.apk; MISSING_OUT: "styleable attr" lines written for
#   android attrs dropped from <declare-styleable> (gen-r.pl re-adds them to R.styleable with API-35 ids).
use strict; use warnings; use File::Path qw(make_path);
my ($fw_attrs, $missing_out) = (shift, shift);
my @pairs; push @pairs, [shift, shift] while @ARGV;
my %fw; { open(my $h, '<', $fw_attrs) or die "$fw_attrs: $!"; chomp(my @a = <$h>); @fw{@a} = (); }
my %missing;
sub slurp { open(my $f, '<:raw', $_[0]) or die "$_[0]: $!"; local $/; my $s = <$f>; close $f; $s }
sub spew  { open(my $f, '>:raw', $_[0]) or die "$_[0]: $!"; print $f $_[1]; close $f }
sub files { my $d = shift; opendir(my $h, $d) or return (); map { "$d/$_" } sort grep { !/^\./ } readdir $h }

# pass 1: <macro name="x">value</macro> definitions (aapt2 inlines @macro/x at compile time)
my %macro;
for my $p (@pairs) {
  for my $dir (grep { m{/values[^/]*$} } files($p->[0])) {
    for my $f (grep { /\.xml$/ } files($dir)) {
      my $s = slurp($f);
      $macro{$1} = $2 while $s =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}gs;
    }
  }
}
sub expand { my $v = shift; my $n = 0; 1 while $n++ < 10 && $v =~ s{\@macro/([\w.]+)}{exists $macro{$1} ? $macro{$1} : die "unknown macro $1"}ge; $v }

# pass 2: copy + rewrite
for my $p (@pairs) {
  my ($src, $dst) = @$p;
  for my $dir (files($src)) {
    (my $qual = $dir) =~ s{.*/}{};
    next if $qual =~ /-v(\d+)(?:$|-)/ && $1 > 29;   # API 30+ variants need a newer framework-res.apk
    for my $f (files($dir)) {
      (my $name = $f) =~ s{.*/}{};
      make_path("$dst/$qual");
      my $s = slurp($f);
      if ($name =~ /\.xml$/) {
        $s =~ s{\@macro/([\w.]+)}{expand("\@macro/$1")}ge;
        $s =~ s{"\@id/}{"\@+id/}g unless $qual =~ /^values/;         # aapt v1: no forward @id refs
        if ($qual =~ /^values/) {
          $s =~ s{<macro\s+name="[^"]+"\s*>.*?</macro>\s*}{}gs;                # definitions gone
          $s =~ s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;      # <id/> is aapt2-only
          $s =~ s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
          # <dimen>30%</dimen> (fraction) is aapt2-only
          $s =~ s{<dimen\s+name="([^"]+)"\s*>\s*(-?[\d.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
          # android attrs referenced from a styleable must not carry a format (aapt v1: "already defined")
          $s =~ s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
          $s =~ s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
          # android attrs newer than framework-res.apk: drop from styleables, remembered for gen-r.pl
          $s =~ s{(<declare-styleable\s+name="([^"]+)"\s*>)(.*?)(</declare-styleable>)}{
            my ($open, $sty, $body, $close) = ($1, $2, $3, $4);
            $body =~ s{\s*<attr\s+name="android:(\w+)"\s*/>}{ exists $fw{$1} ? $& : do { $missing{"$sty $1"} = 1; '' } }ge;
            "$open$body$close" }gse;
        }
      }
      spew("$dst/$qual/$name", $s);
    }
  }
}
open(my $mo, '>', $missing_out) or die "$missing_out: $!"; print $mo "$_\n" for sort keys %missing; close $mo;
