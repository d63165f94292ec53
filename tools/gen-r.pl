#!/usr/bin/perl
# gen-r.pl APP_R_TXT MISSING API_ATTRS APP_PKG APP_OUT LIB_OUT [LIB_PKG=LIB_R_TXT ...]
# Writes compact R.java files from aapt's symbol table (APP_R_TXT, real ids):
#  - APP_OUT/<app pkg>/R.java: every symbol (final constants, like an app R class)
#  - LIB_OUT/<lib pkg>/R.java: the symbols listed in each AAR's own R.txt, with the app table's ids
#    (what AGP does for library R classes; symbols whose resource was filtered out get 0 / {}).
# Android attrs that aapt v1 (framework-res API 29) did not know (MISSING: "styleable attr") are put back into
# their R.styleable arrays with ids from android-all's android.R$attr (API_ATTRS), arrays kept sorted by id.
use strict; use warnings; use File::Path qw(make_path);
my ($app_txt, $missing, $api, $app_pkg, $app_out, $lib_out, @libs) = @ARGV;
sub lines { open(my $h, '<', $_[0]) or die "$_[0]: $!"; chomp(my @l = <$h>); @l }
my (%val, @order);                                  # "type name" -> value ; insertion order
for (lines($app_txt)) {
  my ($kind, $type, $name, $v) = /^(int\[\]|int) (\w+) (\w+) (.*)$/ or next;
  push @order, [$kind, $type, $name]; $val{"$type $name"} = $v;
}
my %id = map { my ($n, $v) = split; ($n => $v & 0xffffffff) } lines($api);
my %add; for (lines($missing)) { my ($s, $a) = split; push @{$add{$s}}, $a if exists $id{$a} }
for my $sty (sort keys %add) {
  my $arr = $val{"styleable $sty"} // next;
  my @old = map { hex } ($arr =~ /0x([0-9a-fA-F]+)/g);
  my @all = sort { $a <=> $b } (@old, map { $id{$_} } @{$add{$sty}});
  my %pos; @pos{@all} = (0 .. $#all);
  $val{"styleable $sty"} = '{ ' . join(', ', map { sprintf '0x%08x', $_ } @all) . ' }';
  for my $k (grep { /^styleable \Q$sty\E_\w+$/ } keys %val) { $val{$k} = $pos{$old[$val{$k}]} }
  for my $a (@{$add{$sty}}) { $val{"styleable ${sty}_android_$a"} = $pos{$id{$a}}; push @order, ['int', 'styleable', "${sty}_android_$a"] }
}
sub write_r {
  my ($dir, $pkg, $fin, @syms) = @_;
  my %by; my $missing = 0;
  for my $s (@syms) {
    my ($kind, $type, $name) = @$s;
    my $v = $val{"$type $name"};
    if (!defined $v) { $missing++; $v = $kind eq 'int' ? '0' : '{ }' }
    $by{$type}{$name} = "public static $fin$kind $name = $v;";
  }
  (my $path = "$dir/$pkg") =~ s{\.}{/}g; make_path($path);
  open(my $o, '>', "$path/R.java") or die; print $o "package $pkg;\n\npublic final class R {\n";
  for my $t (sort keys %by) { print $o "  public static final class $t {\n", map({ "    $by{$t}{$_}\n" } sort keys %{$by{$t}}), "  }\n" }
  print $o "}\n"; close $o; $missing;
}
write_r($app_out, $app_pkg, 'final ', @order);
my %lib;   # pkg -> {"kind type name" -> [..]}
for (@libs) {
  my ($pkg, $txt) = split /=/, $_, 2;
  for (lines($txt)) { my ($kind, $type, $name) = /^(int\[\]|int) (\w+) (\w+) / or next; $lib{$pkg}{"$kind $type $name"} = [$kind, $type, $name] }
}
my $miss = 0;
$miss += write_r($lib_out, $_, 'final ', values %{$lib{$_}}) for sort keys %lib;
print "gen-r: app R ", scalar(@order), " symbols; ", scalar(keys %lib), " library R classes; $miss library symbols absent from the table (0)\n";
